/*
 * Styles a pager-indicator tab title so the selected tab grows to 25 sp in fake bold and every
 * other tab drops back to 17 sp in regular weight, with 10 dp of padding on each side.
 */
package com.welvitix.tianming.widget;

import android.content.Context;

import com.welvitix.tianming.utils.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FindTextSizeChangTitleView extends ColorTransitionPagerTitleView {

    public FindTextSizeChangTitleView(Context context) {
        super(context);
        inits(context);
    }

    private void inits(Context context) {
        int padding = DensityUtils.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }


    /**
     * Only text size and weight change here; index and totalCount are not used.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        //字体变大
        setTextSize(25);
        //字体加粗
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        //字体还原
        setTextSize(17);
        //字体还原
        getPaint().setFakeBoldText(false);
    }


}
