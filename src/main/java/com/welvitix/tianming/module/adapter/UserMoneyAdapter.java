/*
 * Lists JifenModel records, each row showing its description, friendly creation time and an amount
 * signed by in_or_out.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

public class UserMoneyAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {

    Context mContext;

    public UserMoneyAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final JifenModel item) {
        // in_or_out 0 prefixes a minus and any other value a plus, so an amount of 15 reads -15 or
        // +15; the amount is concatenated unformatted.
        helper.setText(R.id.txt_content,item.desc).setText(R.id.txt_time,UtilHelper.forumFriendlyTime(item.create_at)).
                setText(R.id.txt_count,item.in_or_out == 0?"-"+item.amount:"+"+item.amount);
    }

}
