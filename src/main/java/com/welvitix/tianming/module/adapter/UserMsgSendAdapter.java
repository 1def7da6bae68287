/*
 * Shows users as rows of a name and an avatar.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.List;

public class UserMsgSendAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;

    public UserMsgSendAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {

        helper.setText(R.id.txt_name,item.name);
        // avatar_url is loaded into iv_avator through ImageUtils, using the context kept at
        // construction.
        ImageUtils.loadImage(mContext,item.avatar_url,helper.getView(R.id.iv_avator));
    }

}
