/*
 * Binds moment records to list rows: text fields come from the record, and the author's avatar and
 * the first attached image are loaded through ImageUtils. A missing author, topic list or image
 * list leaves that part blank or hidden and does not stop the row from binding.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.module.model.TopicModel;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

/**
 * 动态列表: author, time, text, first image, topics, likes and comments.
 */
public class FindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    public FindAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        // Set in the base adapter's own context field, which the image loading in convert uses.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        // Topics become one string, each name wrapped in hashes and followed by a space; names "a"
        // and "b" give "#a# #b# ", and a null topic list gives an empty string.
        StringBuilder topics = new StringBuilder();
        if (item.topic != null) {
            for (TopicModel topic : item.topic) {
                topics.append("#").append(topic.name).append("# ");
            }
        }
        helper.setText(R.id.txt_name, item.customer == null ? "" : item.customer.name)
                .setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at))
                .setText(R.id.txt_content, item.text)
                .setText(R.id.txt_topic, topics)
                .setText(R.id.txt_like, (item.is_like ? "已赞 " : "赞 ") + item.like_total)
                .setText(R.id.txt_comment, "评论 " + item.comment_total);
        if (item.customer != null) {
            ImageUtils.loadImage(mContext, item.customer.avatar_url, helper.getView(R.id.iv_avator));
        }
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Only the first image is shown. Visibility is set in both cases, so a recycled row that
        // showed an image hides it for a moment that has none.
        boolean hasImage = item.images != null && item.images.size() > 0;
        ivImage.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageUtils.loadImage(mContext, item.images.get(0).url, ivImage);
        }
    }
}
