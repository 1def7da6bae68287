/*
 * Connects PersonFindActivity to its layout. The constructor finds the list_friend view under the
 * given root and stores it in the activity's listHome field, whose name differs from the view id.
 * unbind clears that field once and throws if it is called again.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PersonFindActivity_ViewBinding implements Unbinder {
  private PersonFindActivity target;

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target, View source) {
    this.target = target;

    target.listHome = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listHome'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHome = null;
  }
}
