/*
 * Binds topics to rows with name and description text, and loads each topic's logo through
 * ImageUtils using the context passed to the constructor.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.TopicModel;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.List;

/**
 * 话题列表
 */
public class FindTopicAdapter extends BaseQuickAdapter<TopicModel, BaseViewHolder> {

    public FindTopicAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<TopicModel> data) {
        super(layoutResId, data);
        // Kept in the base adapter's context field, which convert passes to ImageUtils.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicModel item) {
        helper.setText(R.id.txt_name, item.name).setText(R.id.txt_desc, item.desc);
        ImageUtils.loadImage(mContext, item.logo_url, helper.getView(R.id.iv_image));
    }
}
