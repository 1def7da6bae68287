/*
 * Real-name verification screen: one button sends both trimmed form fields through the shared
 * Retrofit service, and SimpleSubscriber decides the outcome, so the screen closes only when the
 * envelope code is 0 and otherwise stays open with the inputs as typed.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.api.model.UserMode;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.utils.ToastUtils;

/**
 * 实名认证：real name and id number go to postRezhen; the server checks them.
 */
public class AlipayRenZhenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_ren_zhen);
        final EditText etName = findViewById(R.id.et_name);
        final EditText etIdcard = findViewById(R.id.et_idcard);
        // Each tap starts a new request, and a success toasts the server's message and finishes.
        // Failures are already toasted by SimpleSubscriber, so the empty _onError leaves the form
        // open for another try. The returned user data is not read.
        findViewById(R.id.txt_sure).setOnClickListener(v -> HttpUtils.getInstance().toSubscribe(
                Api.getInstance().postRezhen(etName.getText().toString().trim(), etIdcard.getText().toString().trim()),
                new SimpleSubscriber<HttpResult<UserMode>>() {
                    @Override
                    protected void _onNext(HttpResult<UserMode> result) {
                        ToastUtils.show(result.getMsg());
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
