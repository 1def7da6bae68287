/*
 * Binds the earnings screen's five total labels, its pull-to-refresh list and its parent layout
 * into the activity's fields. It also routes taps on the withdraw button to onViewClicked. Each
 * lookup is a required one, so a missing id or a view of the wrong type makes construction fail.
 * unbind nulls every field and detaches the listener, and a second call throws.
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

public class InvistActivity_ViewBinding implements Unbinder {
  private InvistActivity target;

  /**
   * The withdraw button has no field in the activity, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View view2131755392;

  @UiThread
  public InvistActivity_ViewBinding(InvistActivity target) {
    // Lookups search the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvistActivity_ViewBinding(final InvistActivity target, View source) {
    this.target = target;

    View view;
    target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class);
    target.titlePersonTuiguang = Utils.findRequiredViewAsType(source, R.id.title_person_tuiguang, "field 'titlePersonTuiguang'", TextView.class);
    target.titlePersonChongzhi = Utils.findRequiredViewAsType(source, R.id.title_person_chongzhi, "field 'titlePersonChongzhi'", TextView.class);
    target.titlePersonWait = Utils.findRequiredViewAsType(source, R.id.title_person_wait, "field 'titlePersonWait'", TextView.class);
    target.titlePersonAlready = Utils.findRequiredViewAsType(source, R.id.title_person_already, "field 'titlePersonAlready'", TextView.class);
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_monery, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // This view is looked up only for its click handler; nothing in the activity stores it.
    view = Utils.findRequiredView(source, R.id.txt_tixian, "method 'onViewClicked'");
    view2131755392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvistActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlePrice = null;
    target.titlePersonTuiguang = null;
    target.titlePersonChongzhi = null;
    target.titlePersonWait = null;
    target.titlePersonAlready = null;
    target.listFriend = null;
    target.parentLayout = null;

    view2131755392.setOnClickListener(null);
    view2131755392 = null;
  }
}
