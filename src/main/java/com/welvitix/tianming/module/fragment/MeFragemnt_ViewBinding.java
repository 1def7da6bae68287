package com.welvitix.tianming.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.CircleImageView;

/**
 * Connects MeFragemnt's annotated fields and click method to the views of one inflated layout. The
 * constructor looks up each required view by id and casts it into the fragment's fields. It gives
 * nine views a listener that forwards to onViewClicked and keeps those views here. unbind reverses
 * this once: it nulls the fragment's fields, detaches every listener and drops the stored views,
 * so a second unbind throws.
 */
public class MeFragemnt_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it to detect a repeated unbind.
   */
  private MeFragemnt target;

  /**
   * These references exist only so unbind can detach the click listeners again; ll_notice and the
   * others that have no field in the fragment are reachable only here.
   */
  private View viewTxtUserSignView;
  private View viewIv_avatorView;
  private View viewLlNoticeView;
  private View viewRlShareView;
  private View viewLlCollectView;
  private View viewLlOrderView;
  private View viewRlSettingView;
  private View viewRlMeinfoView;
  private View viewRlYaoqingView;

  @UiThread
  public MeFragemnt_ViewBinding(MeFragemnt target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the given description if the layout lacks this id, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.txt_user_sign, "field 'txtUserSign' and method 'onViewClicked'");
    // Checks that the found view is a TextView before it is stored in the fragment.
    target.txtUserSign = Utils.castView(view, R.id.txt_user_sign, "field 'txtUserSign'", TextView.class);
    viewTxtUserSignView = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled after the
    // previous one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    viewIv_avatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only looked up and cast; they get no click handler.
    target.ivShenhe = Utils.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'ivShenhe'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.rlAvator = Utils.findRequiredViewAsType(source, R.id.rl_avator, "field 'rlAvator'", RelativeLayout.class);
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    // ll_notice has no field in the fragment; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
    viewLlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    viewRlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    viewLlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    viewRlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_meinfo, "method 'onViewClicked'");
    viewRlMeinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yaoqing, "method 'onViewClicked'");
    viewRlYaoqingView = view;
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
    MeFragemnt target = this.target;
    // A second unbind, or one after the fragment was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the rest of the method runs against the local copy and later calls see
    // the cleared state.
    this.target = null;

    // After this the fragment's bound fields are null, which is what MeFragemnt's null checks on
    // txtUserSign rely on.
    target.txtUserSign = null;
    target.ivAvator = null;
    target.ivShenhe = null;
    target.ivVip = null;
    target.rlAvator = null;
    target.ivTab1 = null;
    target.txtTab1 = null;

    // Removing each listener stops the views from holding the fragment through the forwarding
    // callbacks.
    viewTxtUserSignView.setOnClickListener(null);
    viewTxtUserSignView = null;
    viewIv_avatorView.setOnClickListener(null);
    viewIv_avatorView = null;
    viewLlNoticeView.setOnClickListener(null);
    viewLlNoticeView = null;
    viewRlShareView.setOnClickListener(null);
    viewRlShareView = null;
    viewLlCollectView.setOnClickListener(null);
    viewLlCollectView = null;
    viewLlOrderView.setOnClickListener(null);
    viewLlOrderView = null;
    viewRlSettingView.setOnClickListener(null);
    viewRlSettingView = null;
    viewRlMeinfoView.setOnClickListener(null);
    viewRlMeinfoView = null;
    viewRlYaoqingView.setOnClickListener(null);
    viewRlYaoqingView = null;
  }
}
