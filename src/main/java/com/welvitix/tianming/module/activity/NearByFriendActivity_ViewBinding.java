/*
 * Connects NearByFriendActivity to its layout. The constructor finds the list_friend view under
 * the given root and stores it in the activity's listFriend field, and unbind clears that field.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class NearByFriendActivity_ViewBinding implements Unbinder {
  private NearByFriendActivity target;

  @UiThread
  public NearByFriendActivity_ViewBinding(NearByFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByFriendActivity_ViewBinding(NearByFriendActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFriendActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
