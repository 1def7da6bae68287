/*
 * Connects OnlineServiceActivity to its layout. The constructor looks up six views by id under the
 * given root and stores them in the activity's fields. It also routes clicks on the two tab views
 * to onViewClicked. The tab views are kept in this object so that unbind can remove their click
 * listeners after clearing the activity's fields. unbind works once and throws if it is called
 * again.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class OnlineServiceActivity_ViewBinding implements Unbinder {
  private OnlineServiceActivity target;

  /**
   * These views are held only so that unbind can detach their listeners after the activity's
   * fields are set to null.
   */
  private View txtTab1View;
  private View txtTab2View;

  @UiThread
  public OnlineServiceActivity_ViewBinding(OnlineServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineServiceActivity_ViewBinding(final OnlineServiceActivity target, View source) {
    this.target = target;

    View view;
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.txtTilte = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTilte'", TextView.class);
    target.txt_wx_request = Utils.findRequiredViewAsType(source, R.id.txt_wx_request, "field 'txt_wx_request'", TextView.class);
    // Each tab view is looked up once and used both for the field, through castView, and for the
    // click listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txtTab1' and method 'onViewClicked'");
    target.txtTab1 = Utils.castView(view, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    txtTab1View = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two reloads through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tab2, "field 'txtTab2' and method 'onViewClicked'");
    target.txtTab2 = Utils.castView(view, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    txtTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_online = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineServiceActivity target = this.target;
    // Clearing target first makes a second unbind fail at once, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.txtTilte = null;
    target.txt_wx_request = null;
    target.txtTab1 = null;
    target.txtTab2 = null;
    target.ll_online = null;

    txtTab1View.setOnClickListener(null);
    txtTab1View = null;
    txtTab2View.setOnClickListener(null);
    txtTab2View = null;
  }
}
