/*
 * Binds point records to grid cells, loading each cell's cover image through ImageUtils and
 * showing its name with the points earned.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.List;

/**
 * 推广记录：one invited user per grid cell with the points it earned.
 */
public class JifenProductAdapter extends BaseQuickAdapter<JifenModel, BaseViewHolder> {

    public JifenProductAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<JifenModel> data) {
        super(layoutResId, data);
        // Kept in the base adapter's context field for ImageUtils.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenModel item) {
        ImageUtils.loadImage(mContext, item.cover_image, helper.getView(R.id.iv_image));
        // Points read as a gain, so a point of 5 shows "+5积分".
        helper.setText(R.id.txt_name, item.name).setText(R.id.txt_count, "+" + item.point + "积分");
    }
}
