/*
 * Finds the user list in the activity's window and stores it in listFriend. unbind clears the
 * field, and it throws IllegalStateException if called again.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JiNengActivity_ViewBinding implements Unbinder {
  private JiNengActivity target;

  @UiThread
  public JiNengActivity_ViewBinding(JiNengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiNengActivity_ViewBinding(JiNengActivity target, View source) {
    this.target = target;

    // The lookup fails if list_friend is missing or is of another type.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiNengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
