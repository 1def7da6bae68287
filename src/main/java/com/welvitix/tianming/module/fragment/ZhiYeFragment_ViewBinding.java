/*
 * Binds ZhiYeFragment's listFriend field to the list_friend view and routes that view's clicks to
 * onViewClicked; unbind undoes both and may run only once.
 */
package com.welvitix.tianming.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ZhiYeFragment_ViewBinding implements Unbinder {
  private ZhiYeFragment target;

  private View view2131755388;

  @UiThread
  public ZhiYeFragment_ViewBinding(final ZhiYeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks list_friend, so binding fails at once instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.list_friend, "field 'listFriend' and method 'onViewClicked'");
    target.listFriend = Utils.castView(view, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    view2131755388 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;

    // The view is kept in its own field so its listener can still be removed after target is
    // cleared.
    view2131755388.setOnClickListener(null);
    view2131755388 = null;
  }
}
