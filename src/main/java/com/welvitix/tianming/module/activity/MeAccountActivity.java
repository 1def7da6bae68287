/*
 * Account screen with three rows, each opening its own screen through the shared click handler;
 * ButterKnife binds the rows in onCreate.
 */
package com.welvitix.tianming.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;

/**
 * Extends AppCompatActivity directly, so the BaseActivity helpers such as the loading dialog used
 * by the other screens are not available here.
 */
public class MeAccountActivity extends AppCompatActivity {

    @BindView(R.id.rl_chongzhi)
    RelativeLayout rlChongzhi;
    @BindView(R.id.rl_tixian)
    RelativeLayout rlTixian;
    @BindView(R.id.rl_mingxi)
    RelativeLayout rlMingxi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_account);
        ButterKnife.bind(this);
    }

    /**
     * All three rows reach this handler, each opening its screen.
     */
    @OnClick({R.id.rl_chongzhi, R.id.rl_tixian, R.id.rl_mingxi})
    public void onViewClicked(View view) {
        // Each row maps to one screen by its id; a view whose id matches no case does nothing.
        switch (view.getId()) {
            case R.id.rl_chongzhi:
                startActivity(new Intent(this, ZhidingActivity.class));
                break;
            case R.id.rl_tixian:
                startActivity(new Intent(this, TixianActivity.class));
                break;
            case R.id.rl_mingxi:
                startActivity(new Intent(this, InvistActivity.class));
                break;
        }
    }
}
