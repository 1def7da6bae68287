/*
 * Holds a list of UserModel items for the given row layout, but convert binds nothing, so each row
 * shows its views exactly as inflated.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.model.UserModel;

import java.util.List;

public class UserLianaiAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;

    public UserLianaiAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
    }

}
