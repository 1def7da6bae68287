/*
 * Looks up list_friend under the source root and stores it in PiaoLiuMsgActivity's listFriend
 * field, throwing if the view is absent or is not a PulltoRefreshRecyclerView. unbind clears that
 * field and the target once.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PiaoLiuMsgActivity_ViewBinding implements Unbinder {
  private PiaoLiuMsgActivity target;

  @UiThread
  public PiaoLiuMsgActivity_ViewBinding(PiaoLiuMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PiaoLiuMsgActivity_ViewBinding(PiaoLiuMsgActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PiaoLiuMsgActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
