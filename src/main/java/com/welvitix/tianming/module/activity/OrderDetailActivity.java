/*
 * Shows the details of one sign-up, read-only, from a SignBean passed in the "data1" intent extra.
 * The title, price and subject text come from its subject term, and the name, phone, ID number and
 * email come from the applicant's own fields.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.SignBean;

public class OrderDetailActivity extends BaseActivity{

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_idcard)
    TextView etIdcard;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.txt_price_about)
    TextView txtPriceAbout;
    @BindView(R.id.txt_subject_about)
    TextView txtSubjectAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // Callers must put a SignBean with a non-null subject_term under "data1", because there is
        // no fallback when either one is missing.
        SignBean sign = (SignBean) getIntent().getSerializableExtra("data1");
        txtTitle.setText(sign.subject_term.name);
        txtPriceAbout.setText(sign.subject_term.price_info);
        txtSubjectAbout.setText(sign.subject_term.subject_info);

        etName.setText(sign.name);
        etPhone.setText(sign.tel);
        etEmail.setText(sign.email);
        etIdcard.setText(sign.id_number);
    }
}
