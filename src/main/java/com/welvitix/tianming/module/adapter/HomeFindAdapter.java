/*
 * Fills each row from a moment record with UtilHelper's friendly time and the like and comment
 * counts behind fixed labels. At most one image is loaded, through ImageUtils with the context
 * from the constructor.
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
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

/**
 * One user's own moments: time, text, the first image and the counts.
 */
public class HomeFindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    /**
     * Context handed to ImageUtils for the image.
     */
    Context mContext;

    public HomeFindAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<FindModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindModel item) {
        // Counts get fixed labels, so a like_total of 3 reads "赞 3"; no liked state is shown here.
        helper.setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at)).setText(R.id.txt_content, item.text)
                .setText(R.id.txt_like, "赞 " + item.like_total).setText(R.id.txt_comment, "评论 " + item.comment_total);
        ImageView iv = helper.getView(R.id.iv_image);
        // Visibility is set either way, so a recycled row that showed an image hides it for a
        // moment without one.
        boolean hasImage = item.images != null && !item.images.isEmpty();
        iv.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            ImageUtils.loadImage(mContext, item.images.get(0).url, iv);
        }
    }
}
