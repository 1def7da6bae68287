/*
 * Displays the static activity_sign_notice layout with no bindings or requests; it extends
 * AppCompatActivity rather than BaseActivity.
 */
package com.welvitix.tianming.module.question;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.welvitix.tianming.R;

public class SignNoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_notice);

    }
}
