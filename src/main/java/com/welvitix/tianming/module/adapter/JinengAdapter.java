/*
 * Fills each row from a user record: two text fields, a gender icon chosen from gender, and the
 * avatar fetched by ImageUtils with the constructor's context.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.List;

/**
 * 用户列表: avatar, name, gender and intro.
 */
public class JinengAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    public JinengAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserModel item) {
        // On the next line gender 1 selects the male icon; any other value selects the female
        // icon.
        helper.setText(R.id.txt_name, item.name).setText(R.id.txt_intro, item.intro);
        ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(item.gender == 1 ? R.drawable.ic_male : R.drawable.ic_women);
        ImageUtils.loadImage(mContext, item.avatar_url, helper.getView(R.id.iv_avator));
    }
}
