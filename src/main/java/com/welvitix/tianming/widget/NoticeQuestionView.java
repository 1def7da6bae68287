/*
 * Rotates headlines from a list of WenZhangModel items through a two-view switcher, sliding each
 * new one up from below, and opens the shown item in BaseWebViewActivity when tapped. setData
 * stores the list and, for more than two items, starts a Timer whose ticks post to a Handler that
 * writes the next headline into the hidden child and calls showNext. Detaching cancels the timer
 * and marks it stopped, and reattaching restarts it from the kept list. mCurPage carries over
 * through both.
 */
package com.welvitix.tianming.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welvitix.tianming.R;
import com.welvitix.tianming.model.WenZhangModel;
import com.welvitix.tianming.module.base.BaseWebViewActivity;
import com.welvitix.tianming.utils.DensityUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoticeQuestionView extends ViewSwitcher {


    /**
     * Counts headlines shown so far and never wraps; taking it modulo the list size keeps the
     * index in range.
     */
    private int mCurPage; //当前滚动到第几页
    /**
     * Cleared once this view has started its timer, so a later setData does not start a second
     * one; set again when leaving the window stops the timer.
     */
    private boolean isStop = true;
    private Timer timer;
    private int mNextSize;

    public List<WenZhangModel> baseItemModel = null;

    public NoticeQuestionView(Context context) {
        super(context);
        initView();
    }

    public NoticeQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setData(List<WenZhangModel> baseItemModel) {

        if (baseItemModel == null) return;
        this.baseItemModel = baseItemModel;
        // Two items or fewer get no timer: the single message below shows the headline at mCurPage
        // once, and the view stays on it.
        if (baseItemModel.size() > 2 && isStop == true) {
            timer = new Timer();
            // The TimerTask runs on the timer's own thread, so it only sends a message and all
            // view work happens in the Handler.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hander.sendEmptyMessage(1);
                }
            }, 20, 3000);// 20ms后启动，每3秒切换一次
        } else {
            hander.sendEmptyMessage(1);
        }
        isStop = false;
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructed the view.
     * Example: with 5 items and mCurPage 7, item 2 is shown and mCurPage becomes 8.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (baseItemModel != null && baseItemModel.size() != 0) {
                int index = mCurPage % baseItemModel.size();
                String title = baseItemModel.get(index).headline;
                ((TextView) getNextView().findViewById(R.id.index_nati_pager_item_title)).setText(title);
                mCurPage++;
                showNext();
            }
        }

    };

    /**
     * Starts again the rotation that leaving the window stopped.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (baseItemModel != null && baseItemModel.size() > 2 && isStop) {
            setData(baseItemModel);
        }
    }

    /**
     * Stops the timer, which would otherwise keep firing and holding this view after its screen is gone.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            isStop = true;
        }
    }

    private void initView() {
        //1.设置一个View的工厂，内部会自动的创建这个TextView(要用到XML)
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                // ViewSwitcher calls this for each of its two children, and both use the layout
                // that holds index_nati_pager_item_title.
                return LayoutInflater.from(getContext()).inflate(R.layout.index_autonati_pager_item, null);
            }
        });
        //2.设置一个动画显示方式
        int height = DensityUtils.dp2px(getContext(), 80);
        // Both slides cover 80 dp in 500 ms: the new child rises from 80 dp below while the old
        // one leaves 80 dp upward.
        TranslateAnimation inTranslateAnimation = new TranslateAnimation(0, 0, height, 0);
        inTranslateAnimation.setFillAfter(true);
        inTranslateAnimation.setDuration(500);

        TranslateAnimation outTranslateAnimation = new TranslateAnimation(0, 0, 0, -height);
        outTranslateAnimation.setFillAfter(true);
        outTranslateAnimation.setDuration(500);
        setInAnimation(inTranslateAnimation);
        setOutAnimation(outTranslateAnimation);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseItemModel == null || baseItemModel.size() == 0) {
                    return;
                }
                // mCurPage was advanced after the shown headline was set, so the shown one is one back.
                final int position = (mCurPage + baseItemModel.size() - 1) % baseItemModel.size();
                Bundle bundle = new Bundle();
                bundle.putString("title", baseItemModel.get(position).headline);
                bundle.putString("desc", baseItemModel.get(position).content);
                Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
