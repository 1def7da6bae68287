/*
 * Finds TixianActivity's two EditTexts, the rl_tixiaxn row and parent_layout under a root view and
 * stores them in the activity's fields. Debounced clicks on the row go to the activity's
 * no-argument onViewClicked. unbind nulls the four fields and removes the row's listener, and a
 * second call throws.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  private View rlTixiaxnClickView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    target.txtZhifubao = Utils.findRequiredViewAsType(source, R.id.txt_zhifubao, "field 'txtZhifubao'", EditText.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_tixiaxn, "field 'rlTixiaxn' and method 'onViewClicked'");
    // castView throws unless the found view is a RelativeLayout.
    target.rlTixiaxn = Utils.castView(view, R.id.rl_tixiaxn, "field 'rlTixiaxn'", RelativeLayout.class);
    // The row is kept here as well, so unbind can remove its listener after target.rlTixiaxn has
    // been nulled.
    rlTixiaxnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    // A second unbind throws here, before it could touch the now-null rlTixiaxnClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZhifubao = null;
    target.txtMoney = null;
    target.rlTixiaxn = null;
    target.parentLayout = null;

    rlTixiaxnClickView.setOnClickListener(null);
    rlTixiaxnClickView = null;
  }
}
