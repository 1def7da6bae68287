package com.welvitix.tianming.module.activity;

import android.os.Bundle;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.base.BaseActivity;

/**
 * Tells the user that registration is done and leads on to the matchmaking details.
 */
public class RegisterCompleteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complete);
        findViewById(R.id.txt_complete_btn).setOnClickListener(v -> {
            goActivity(null, RegisterXiangQingActivity.class);
            finish();
        });
    }
}
