/*
 * Connects RegisterActivity to its layout by looking up the three input fields, the countdown view
 * and the register button by id and storing them in its fields. The button's clicks go to
 * onViewClicked. unbind clears the fields and removes the listener.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.CoutDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held so that unbind can remove the button's click listener.
     */
    private View registerBtnView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type.
        target.txtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.txt_register_phone, "field 'txtRegisterPhone'", EditText.class);
        target.txtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.txt_register_password, "field 'txtRegisterPassword'", EditText.class);
        target.txtRegisterCode = Utils.findRequiredViewAsType(source, R.id.txt_register_code, "field 'txtRegisterCode'", EditText.class);
        target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", CoutDownTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
        target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
        registerBtnView = view;
        // Rapid repeat taps are ignored, and the clicked view is not passed on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtRegisterPhone = null;
        target.txtRegisterPassword = null;
        target.txtRegisterCode = null;
        target.txtCountTime = null;
        target.txtRegisterBtn = null;

        registerBtnView.setOnClickListener(null);
        registerBtnView = null;
    }
}
