/*
 * Connects a JifengActivity to its views through ButterKnife. The constructor looks up the list
 * and the image view by id and stores them in the activity's fields, and unbind clears them again.
 * Each binding may be unbound only once; a second call throws.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JifengActivity_ViewBinding implements Unbinder {
  private JifengActivity target;

  @UiThread
  public JifengActivity_ViewBinding(JifengActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifengActivity_ViewBinding(JifengActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.icOrderDetail = Utils.findRequiredViewAsType(source, R.id.ic_order_detail, "field 'icOrderDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.icOrderDetail = null;
  }
}
