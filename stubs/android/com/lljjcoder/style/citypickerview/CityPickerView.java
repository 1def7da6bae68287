// Stand-in for CityPickerView (lljjcoder): the app only initialises it and never shows it.
package com.lljjcoder.style.citypickerview;

import android.content.Context;

public class CityPickerView {
    public void init(Context context) {
    }
}
