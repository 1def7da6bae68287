/*
 * Connects QuestionResultActivity to its layout by looking up each annotated view by id and
 * storing it in the matching field, and sends clicks on ll_collect and ll_bottom to onViewClicked.
 * unbind undoes this and clears the fields.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class QuestionResultActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings have already been released.
     */
    private QuestionResultActivity target;

    /**
     * Held so that unbind can remove the click listeners after the activity's fields are cleared.
     */
    private View llCollectView;
    private View llBottomView;

    @UiThread
    public QuestionResultActivity_ViewBinding(QuestionResultActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type.
        target.pageRead = Utils.findRequiredViewAsType(source, R.id.page_read, "field 'pageRead'", ViewPager.class);
        target.txtPageNum = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPageNum'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtDui = Utils.findRequiredViewAsType(source, R.id.txt_dui, "field 'txtDui'", TextView.class);
        target.txtCuo = Utils.findRequiredViewAsType(source, R.id.txt_cuo, "field 'txtCuo'", TextView.class);
        target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        llCollectView = view;
        // The debouncing listener ignores rapid repeat clicks before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        llBottomView = view;
        // ll_bottom shares the handler; onViewClicked tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        target.listQuestionItem = Utils.findRequiredViewAsType(source, R.id.list_item_question, "field 'listQuestionItem'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionResultActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws this error.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pageRead = null;
        target.txtPageNum = null;
        target.txtTitle = null;
        target.txtDui = null;
        target.txtCuo = null;
        target.txtCollect = null;
        target.llCollect = null;
        target.llBottom = null;
        target.ivCollect = null;
        target.listQuestionItem = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        llCollectView.setOnClickListener(null);
        llCollectView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
    }
}
