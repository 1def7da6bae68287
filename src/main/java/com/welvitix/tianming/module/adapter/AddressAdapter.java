/*
 * Binds a list of plain strings to rows of the layout given by the caller, each string shown
 * unchanged in the row's name text.
 */
package com.welvitix.tianming.module.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;

import java.util.List;

/**
 * 工作地址列表
 */
public class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddressAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_name, item);
    }
}
