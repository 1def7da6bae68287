/*
 * ButterKnife binding for LianaiActivity. The constructor finds the pull-to-refresh list by id and
 * stores it in listFriend, and unbind nulls that field. A second unbind throws
 * IllegalStateException.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class LianaiActivity_ViewBinding implements Unbinder {
  private LianaiActivity target;

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching the activity
    // again.
    this.target = null;

    target.listFriend = null;
  }
}
