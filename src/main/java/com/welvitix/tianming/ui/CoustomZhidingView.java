/*
 * Inflates its own layout of three text fields, fills them from a price-tier model, and marks
 * selection through both the selected state and the background colour.
 */
package com.welvitix.tianming.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.ZhidingModel;

/**
 * One price tier: name, days and price, drawn selected or not.
 */
public class CoustomZhidingView extends LinearLayout {

    private final TextView txtName;
    private final TextView txtDays;
    private final TextView txtPrice;

    public CoustomZhidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_coustom_zhiding, this);
        txtName = findViewById(R.id.txt_zhiding_name);
        txtDays = findViewById(R.id.txt_zhiding_days);
        txtPrice = findViewById(R.id.txt_zhiding_price);
        // Starts unselected, so the unselected background is set before the first draw.
        setSelect(false);
    }

    public void setModel(ZhidingModel model) {
        txtName.setText(model.name);
        // Days and price get unit marks: days 7 and price 30 show "7天" and "¥30".
        txtDays.setText(model.days + "天");
        txtPrice.setText("¥" + model.price);
    }

    public void setData(ZhidingModel model) {
        setModel(model);
    }

    public void setSelect(boolean select) {
        setSelected(select);
        setBackgroundColor(select ? 0xFFFFE0B2 : 0xFFEEEEEE);
    }
}
