/*
 * Binds MeAccountActivity's three RelativeLayout rows for ButterKnife. Each row is looked up by
 * id, cast into the activity's field, and remembered here. Each also gets a debouncing listener
 * that forwards the tapped view to onViewClicked. unbind nulls the activity's fields and detaches
 * each listener, and it may run only once.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class MeAccountActivity_ViewBinding implements Unbinder {
  private MeAccountActivity target;

  /**
   * Private copies of the row views outlive the nulling of the activity fields in unbind, which
   * still needs them to remove the listeners.
   */
  private View rlChongzhiView;

  private View rlTixianView;

  private View rlMingxiView;

  @UiThread
  public MeAccountActivity_ViewBinding(MeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAccountActivity_ViewBinding(final MeAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_chongzhi, "field 'rlChongzhi' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout, naming the field in the
    // message.
    target.rlChongzhi = Utils.castView(view, R.id.rl_chongzhi, "field 'rlChongzhi'", RelativeLayout.class);
    rlChongzhiView = view;
    // Each row gets its own listener instance, but all of them forward to the same handler, which
    // tells rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tixian, "field 'rlTixian' and method 'onViewClicked'");
    target.rlTixian = Utils.castView(view, R.id.rl_tixian, "field 'rlTixian'", RelativeLayout.class);
    rlTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mingxi, "field 'rlMingxi' and method 'onViewClicked'");
    target.rlMingxi = Utils.castView(view, R.id.rl_mingxi, "field 'rlMingxi'", RelativeLayout.class);
    rlMingxiView = view;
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
    MeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChongzhi = null;
    target.rlTixian = null;
    target.rlMingxi = null;

    // Setting the listener to null drops the anonymous class's reference to the activity.
    rlChongzhiView.setOnClickListener(null);
    rlChongzhiView = null;
    rlTixianView.setOnClickListener(null);
    rlTixianView = null;
    rlMingxiView.setOnClickListener(null);
    rlMingxiView = null;
  }
}
