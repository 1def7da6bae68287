/*
 * Takes moment records only to size the list: convert leaves the inflated layout untouched, so the
 * item count alone decides how many identical rows appear.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.module.model.FindModel;

import java.util.List;

/**
 * 任务列表: each row shows its static layout.
 */
public class HomeAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    public HomeAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        // Kept in the base adapter's context field.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
    }
}
