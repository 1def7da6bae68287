/*
 * Registers an account from a phone number, password and SMS code. Tapping the countdown view
 * checks the phone number and requests a code; the countdown starts only after the server accepts.
 * The register button checks every field, shows a loading dialog and posts the registration. On
 * success it logs in with the same credentials, opens RegisterCompleteActivity and finishes.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.api.model.UserMode;
import com.welvitix.tianming.model.UserInfoManager;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.ui.CoutDownTextView;
import com.welvitix.tianming.utils.ToastUtils;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.txt_register_phone)
    EditText txtRegisterPhone;
    @BindView(R.id.txt_register_password)
    EditText txtRegisterPassword;
    @BindView(R.id.txt_register_code)
    EditText txtRegisterCode;
    @BindView(R.id.txt_count_time)
    CoutDownTextView txtCountTime;
    @BindView(R.id.txt_register_btn)
    Button txtRegisterBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Sends the tap to onTimeDownClicked; the countdown does not start here.
        txtCountTime.setOnClick(new CoutDownTextView.OnClick() {
            @Override
            public void onClick() {
                onTimeDownClicked();

            }
        });
    }

    public void onTimeDownClicked() {
        String phone = txtRegisterPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }

        // Only the length is checked, so any entry of exactly 11 characters passes and a
        // 10-character entry is rejected.
        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegisterSms(phone), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show("发送成功");
                // The countdown starts only after a successful send, so a failed request does not
                // start it.
                txtCountTime.onRequest();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @OnClick(R.id.txt_register_btn)
    public void onViewClicked() {
        String phone = txtRegisterPhone.getText().toString();
        String password = txtRegisterPassword.getText().toString();
        String code = txtRegisterCode.getText().toString();
        // The checks run in order; the first one that fails shows its toast and stops the
        // registration.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号不能为空");
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }
        // The loading dialog is dismissed by the answer, success or failure.
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postRegister(phone, password, code), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                getLoadDialogAndDismiss();
                ToastUtils.show("注册成功");

                // The login request runs in the background while the activity moves on and
                // finishes; its result is saved through UserInfoManager whenever it arrives.
                onLogin();
                goActivity(null, RegisterCompleteActivity.class);
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
            }
        });
    }

    /**
     * Reads the phone and password from the fields again and passes the returned user to
     * UserInfoManager; a failed login is ignored.
     */
    private void onLogin() {
        String phone = txtRegisterPhone.getText().toString();
        String password = txtRegisterPassword.getText().toString();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(phone, password), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                UserInfoManager.getInstance().onLogin(result.getData());
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Has the signature Android needs for an onClick handler declared in a layout.
     */
    public void onXieYi(View view) {
        goActivity(null,XieyiActivity.class);
    }
}
