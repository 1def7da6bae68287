package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.base.BaseActivity;

public class RenZhengSettingActivity extends BaseActivity {

    @BindView(R.id.rl_shenfen)
    RelativeLayout rlShenfen;
    @BindView(R.id.rl_xueli)
    RelativeLayout rlXueli;
    @BindView(R.id.rl_fangchan)
    RelativeLayout rlFangchan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng_setting);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_shenfen, R.id.rl_xueli, R.id.rl_fangchan})
    public void onViewClicked(View view) {
        // Every row opens AlipayRenZhenActivity the same way. The clicked row is not passed on, so the
        // switch below does not change where the user goes.
        goActivity(null,AlipayRenZhenActivity.class);
        switch (view.getId()) {
            case R.id.rl_shenfen:

                break;
            case R.id.rl_xueli:

                break;
            case R.id.rl_fangchan:

                break;
        }
    }
}
