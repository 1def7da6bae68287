/*
 * Finds the points history list in the activity's view tree and stores it in the listFriend field;
 * unbind clears that field again. Because target is nulled first, calling unbind a second time
 * throws IllegalStateException.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JIfenHistoryActivity_ViewBinding implements Unbinder {
  private JIfenHistoryActivity target;

  @UiThread
  public JIfenHistoryActivity_ViewBinding(JIfenHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JIfenHistoryActivity_ViewBinding(JIfenHistoryActivity target, View source) {
    this.target = target;

    // The lookup fails if list_friend is absent or is not a PulltoRefreshRecyclerView.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIfenHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
