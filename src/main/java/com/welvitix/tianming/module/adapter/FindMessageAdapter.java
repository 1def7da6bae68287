/*
 * Each row takes one user from the record, fills the name, text and friendly-time fields, then
 * loads that same user's avatar through ImageUtils with the context passed to the constructor.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.model.FindCommentModel;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

/**
 * Comments and notices (item_nearby): the sender's name and avatar, the text and the time.
 */
public class FindMessageAdapter extends BaseQuickAdapter<FindCommentModel, BaseViewHolder> {

    /**
     * Context handed to ImageUtils for the avatar.
     */
    Context mContext;

    public FindMessageAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<FindCommentModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindCommentModel item) {
        // The sender is from_customer when present, otherwise customer; the name and the avatar
        // below both come from this one user.
        UserModel user = item.from_customer != null ? item.from_customer : item.customer;
        helper.setText(R.id.txt_name, user.name).setText(R.id.txt_intro, item.text)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        ImageUtils.loadImage(mContext, user.avatar_url, helper.getView(R.id.iv_avator));
    }
}
