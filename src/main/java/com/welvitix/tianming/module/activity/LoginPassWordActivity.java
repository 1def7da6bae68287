/*
 * Password login screen. Taps on register and reset open those screens, and the login button runs
 * onLogin. onLogin checks the account and password fields in order, stopping at the first failure
 * with a toast. It then hides the keyboard, shows the loading dialog and posts the credentials
 * through Api.postLogin. On success the returned user is handed to UserInfoManager and the home
 * screen replaces this one.
 */
package com.welvitix.tianming.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.welvitix.tianming.utils.KeyBoradUtils;
import com.welvitix.tianming.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class LoginPassWordActivity extends BaseActivity {

    @BindView(R.id.txt_login_register)
    TextView txtLoginRegister;
    @BindView(R.id.txt_login_reset)
    TextView txtLoginReset;
    @BindView(R.id.txt_accouont)
    EditText txtAccouont;
    @BindView(R.id.txt_password)
    EditText txtPassword;
    @BindView(R.id.txt_login_btn)
    Button txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_word);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
    }

    @OnClick({R.id.txt_login_register, R.id.txt_login_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                // finish removes this screen, so pressing back from registration does not return
                // here; the reset case keeps it on the stack.
                finish();
                break;
            case R.id.txt_login_reset:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
    }

    private void onLogin() {
        String account = txtAccouont.getText().toString();
        String password = txtPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("手机号不能为空");
            return;
        }
        // Only the length is checked: an 11-character entry such as 13800000000 passes, while 10
        // or 12 characters show the format toast.
        if (account.length() != 11) {
            ToastUtils.show("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show("密码不能为空");
            return;
        }
        // The dialog shown here is dismissed first thing in both callbacks.
        KeyBoradUtils.closeKeyborad(this);
        getLoadDialogAndShow();
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postLogin(account, password), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> result) {
                getLoadDialogAndDismiss();
                ToastUtils.show("登录成功");
                UserInfoManager.getInstance().onLogin(result.getData());
                startActivity(new Intent(LoginPassWordActivity.this, HomeActivity.class));
                finish();
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
            }
        });

    }

    /**
     * This no-argument overload is the one bound to the login button, separate from the
     * View-taking handler for the two links.
     */
    @OnClick(R.id.txt_login_btn)
    public void onViewClicked() {
        onLogin();
    }
}
