/*
 * Connects MessageFragment's two image views to its click handler. The constructor looks the views
 * up in the inflated layout, stores them in the fragment's fields and sets listeners that call
 * onViewClicked. unbind undoes exactly that, and can run only once.
 */
package com.welvitix.tianming.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View txtFindPublishView;
  private View ivJinengView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.txt_find_publish, "field 'txtFindPublish' and method 'onViewClicked'");
    target.txtFindPublish = Utils.castView(view, R.id.txt_find_publish, "field 'txtFindPublish'", ImageView.class);
    txtFindPublishView = view;
    // The debouncing listener drops clicks that arrive too close together before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jineng, "field 'ivJineng' and method 'onViewClicked'");
    target.ivJineng = Utils.castView(view, R.id.iv_jineng, "field 'ivJineng'", ImageView.class);
    ivJinengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // target also serves as the bound flag: it is nulled here, so a second unbind fails with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFindPublish = null;
    target.ivJineng = null;

    txtFindPublishView.setOnClickListener(null);
    txtFindPublishView = null;
    ivJinengView.setOnClickListener(null);
    ivJinengView = null;
  }
}
