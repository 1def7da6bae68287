/*
 * Feeds string items to a list whose convert sets nothing, so the items decide only how many
 * copies of the given row layout appear.
 */
package com.welvitix.tianming.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 任务分类、广告、步骤: each row shows its static layout.
 */
public class HomeTaskTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeTaskTypeAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
