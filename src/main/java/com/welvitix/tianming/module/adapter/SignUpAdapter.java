/*
 * Lists activities open for sign-up, showing each one's name, price and description.
 */
package com.welvitix.tianming.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.SubjectModel;

import java.util.List;

/**
 * 活动列表
 */
public class SignUpAdapter extends BaseQuickAdapter<SubjectModel.ResultsBean, BaseViewHolder> {


    public SignUpAdapter(@LayoutRes int layoutResId, @Nullable List<SubjectModel.ResultsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubjectModel.ResultsBean item) {

        // The price sits between a yuan sign and 元, unformatted, so a price of 99 reads ¥99元.
        helper.setText(R.id.txt_title,item.name).setText(R.id.txt_price,"¥"+item.price+"元").setText(R.id.txt_desc,item.subject_info);

    }


}
