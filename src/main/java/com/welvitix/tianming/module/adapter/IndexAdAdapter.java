/*
 * Binds subject results to rows of text only, with no image loading.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.SubjectModel;

import java.util.List;

/**
 * 科目列表
 */
public class IndexAdAdapter extends BaseQuickAdapter<SubjectModel.ResultsBean, BaseViewHolder> {

    public IndexAdAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<SubjectModel.ResultsBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectModel.ResultsBean item) {
        // The name fills the title field and subject_info fills the description field.
        helper.setText(R.id.txt_name, item.name).setText(R.id.txt_desc, item.subject_info);
    }
}
