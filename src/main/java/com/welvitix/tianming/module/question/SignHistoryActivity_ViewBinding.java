/*
 * Assigns SignHistoryActivity's pull-to-refresh list field from the layout id list_friend and
 * nulls it on unbind. The lookup throws if that id is missing or is not a
 * PulltoRefreshRecyclerView.
 */
package com.welvitix.tianming.module.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class SignHistoryActivity_ViewBinding implements Unbinder {
  private SignHistoryActivity target;

  @UiThread
  public SignHistoryActivity_ViewBinding(SignHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignHistoryActivity_ViewBinding(SignHistoryActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
