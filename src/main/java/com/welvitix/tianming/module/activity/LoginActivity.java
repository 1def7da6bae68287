/*
 * Entry login screen that routes taps on its text views: one opens password login and one opens
 * registration. ButterKnife binds the views in onCreate and wires all three ids to onViewClicked.
 */
package com.welvitix.tianming.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.txt_login_password)
    TextView txtLoginPassword;
    @BindView(R.id.txt_login_register)
    TextView txtLoginRegister;
    @BindView(R.id.txt_login_btn)
    TextView txtLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txt_login_password, R.id.txt_login_register, R.id.txt_login_btn})
    public void onViewClicked(View view) {
        // Dispatch is by view id, so each id listed in the @OnClick annotation must have a
        // matching case for its tap to do anything.
        switch (view.getId()) {
            case R.id.txt_login_password:
                startActivity(new Intent(this, LoginPassWordActivity.class));
                break;
            case R.id.txt_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.txt_login_btn:
                break;
        }
    }
}
