/*
 * Application entry that stores itself in a static field, then initialises Hawk storage and
 * toasts; code using App.getInstance() or Hawk needs this onCreate to have run first.
 */
package com.welvitix.tianming;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.welvitix.tianming.utils.ToastUtils;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        ToastUtils.init(this);
    }
}
