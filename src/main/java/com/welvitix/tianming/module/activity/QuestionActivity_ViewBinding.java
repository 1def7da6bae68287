/*
 * Assigns QuestionActivity's view fields from views found under a root view and sends clicks on
 * three views to its onViewClicked; unbind undoes both. The one-argument constructor takes the
 * window's decor view as that root. Every lookup is required, and the quoted text names the field
 * or method so a missing view can be reported. Views that receive clicks are kept in fields so
 * their listeners can be removed later, and unbind works only once, since a second call throws.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QuestionActivity target;

  /**
   * Views given click listeners, held only so unbind can remove those listeners.
   */
  private View view2131755506;
  private View view2131755505;
  private View view2131755511;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    target.pageRead = Utils.findRequiredViewAsType(source, R.id.page_read, "field 'pageRead'", ViewPager.class);
    target.txtPageNum = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPageNum'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDui = Utils.findRequiredViewAsType(source, R.id.txt_dui, "field 'txtDui'", TextView.class);
    target.txtCuo = Utils.findRequiredViewAsType(source, R.id.txt_cuo, "field 'txtCuo'", TextView.class);
    target.txtCollect = Utils.findRequiredViewAsType(source, R.id.txt_collect, "field 'txtCollect'", TextView.class);
    // ll_collect is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    view2131755506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view2131755505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.listQuestionItem = Utils.findRequiredViewAsType(source, R.id.list_item_question, "field 'listQuestionItem'", RecyclerView.class);
    // txt_clear has a click handler but no field, so nothing on the activity is assigned for it.
    view = Utils.findRequiredView(source, R.id.txt_clear, "method 'onViewClicked'");
    view2131755511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding the views after unbinding.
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

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    view2131755506.setOnClickListener(null);
    view2131755506 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;
    view2131755511.setOnClickListener(null);
    view2131755511 = null;
  }
}
