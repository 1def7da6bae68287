/*
 * Connects ChatIMFragment's annotated fields to the views in its layout, and routes clicks from
 * five views to onViewClicked. The constructor looks up each view by id, fails if a required one
 * is missing, and keeps a reference to every clickable view so that unbind can detach its listener
 * later. unbind clears target first, so a second call throws instead of running twice.
 */
package com.welvitix.tianming.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class ChatIMFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind sets it to null to mark them released.
   */
  private ChatIMFragment target;

  /**
   * This field and the four below hold the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131755653;

  private View view2131755654;

  private View view2131755648;

  private View view2131755655;

  private View view2131755656;

  @UiThread
  public ChatIMFragment_ViewBinding(final ChatIMFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.listGuanzhu = Utils.findRequiredViewAsType(source, R.id.list_guanzhu, "field 'listGuanzhu'", RecyclerView.class);
    // iv_notice_message is both a bound field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_notice_message, "field 'ivNoticeMessage' and method 'onViewClicked'");
    target.ivNoticeMessage = Utils.castView(view, R.id.iv_notice_message, "field 'ivNoticeMessage'", ImageView.class);
    view2131755653 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, which
    // keeps a double tap from starting a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", TextView.class);
    target.viewStatusService = Utils.findRequiredViewAsType(source, R.id.txt_change_wx, "field 'viewStatusService'", TextView.class);
    // ll_piaoliu and the views after it are used only for clicks, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.ll_piaoliu, "method 'onViewClicked'");
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "method 'onViewClicked'");
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peixun, "method 'onViewClicked'");
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
    view2131755656 = view;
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
    ChatIMFragment target = this.target;
    // Guards against a second unbind, since target has already been cleared by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listGuanzhu = null;
    target.ivNoticeMessage = null;
    target.viewStatus = null;
    target.viewStatusService = null;

    // Removing each listener stops these views from calling back into a fragment that has been
    // unbound.
    view2131755653.setOnClickListener(null);
    view2131755653 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
    view2131755656.setOnClickListener(null);
    view2131755656 = null;
  }
}
