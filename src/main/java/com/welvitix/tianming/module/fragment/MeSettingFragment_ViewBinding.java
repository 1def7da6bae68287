/*
 * Connects MeSettingFragment's inflated layout to its fields and click handlers. The constructor
 * looks up each id, casts it to the field's type and, for clickable ids, attaches a debouncing
 * listener that forwards to one of the fragment's onViewClicked methods. A reference to every
 * clickable view is kept here so that unbind can later detach its listener. unbind nulls the
 * fragment's fields and these references, and it may run only once.
 */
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
 * Created by ButterKnife.bind(this, view) in the fragment's onCreateView and returned there as its
 * Unbinder.
 */
public class MeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null state is what detects a second unbind.
   */
  private MeSettingFragment target;

  /**
   * One field per clickable view, including views with no fragment field such as ll_guanzhu.
   * Without them unbind could not reach those views to clear their listeners.
   */
  private View rlZicanView;
  private View rlSettingInfoView;
  private View rlHomeView;
  private View txtGuanzhuView;
  private View txtFansView;
  private View rlXiangqingView;
  private View rlVipView;
  private View llGuanzhuView;
  private View llFansView;
  private View llFollewView;
  private View rlOnlineServiceView;
  private View rlVipLalaView;
  private View rlWxView;
  private View rlZeouView;
  private View rlAdviceView;
  private View rlJifenView;
  private View rlSettingView;

  /**
   * Must run on the main thread. Every id looked up here must exist in source, or the lookup
   * throws and the fragment's view creation fails.
   */
  @UiThread
  public MeSettingFragment_ViewBinding(final MeSettingFragment target, View source) {
    this.target = target;

    View view;
    // The last string only describes the binding in the exception thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.rl_zican, "field 'rlZican' and method 'onViewClicked'");
    // Checks that the found view is a RelativeLayout before assigning it, and throws with the same
    // description if it is not.
    target.rlZican = Utils.castView(view, R.id.rl_zican, "field 'rlZican'", RelativeLayout.class);
    rlZicanView = view;
    // The debouncing base class drops rapid repeat clicks. It then hands the clicked view to
    // onViewClicked(View), which chooses an activity by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_info, "field 'rlSettingInfo' and method 'onViewClicked'");
    target.rlSettingInfo = Utils.castView(view, R.id.rl_setting_info, "field 'rlSettingInfo'", RelativeLayout.class);
    rlSettingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'rlHome' and method 'onViewClicked'");
    target.rlHome = Utils.castView(view, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no extra reference is kept,
    // since there is no listener to clear later.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", CircleImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    target.txtUserSign = Utils.findRequiredViewAsType(source, R.id.txt_user_sign, "field 'txtUserSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_guanzhu, "field 'txtGuanzhu' and method 'onViewClicked'");
    target.txtGuanzhu = Utils.castView(view, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    txtGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_fans, "field 'txtFans' and method 'onViewClicked'");
    target.txtFans = Utils.castView(view, R.id.txt_fans, "field 'txtFans'", TextView.class);
    txtFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name does not match the id: R.id.txt_following feeds txtBoth, which shows
    // following_both_count.
    target.txtBoth = Utils.findRequiredViewAsType(source, R.id.txt_following, "field 'txtBoth'", TextView.class);
    target.txt_scan_number = Utils.findRequiredViewAsType(source, R.id.txt_scan_number, "field 'txt_scan_number'", TextView.class);
    target.txt_change_wx = Utils.findRequiredViewAsType(source, R.id.txt_change_wx, "field 'txt_change_wx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so this row bypasses the id switch and uses its own
        // fast-click check.
        target.onViewClicked();
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivShenhe = Utils.findRequiredViewAsType(source, R.id.iv_shenhe, "field 'ivShenhe'", ImageView.class);
    target.iv_renzhen = Utils.findRequiredViewAsType(source, R.id.iv_renzhen, "field 'iv_renzhen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no fragment field for this id; only the listener is attached and the view kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'onViewClicked'");
    llGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follew, "method 'onViewClicked'");
    llFollewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_service, "method 'onViewClicked'");
    rlOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_lala, "method 'onViewClicked'");
    rlVipLalaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zeou, "method 'onViewClicked'");
    rlZeouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_advice, "method 'onViewClicked'");
    rlAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jifen, "method 'onViewClicked'");
    rlJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reached through the fragment's onDestroyView. After it returns, every view field of the
   * fragment is null, which is what the fragment's null checks in network callbacks rely on.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeSettingFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so this binding drops its hold on the fragment.
    this.target = null;

    // Only the @BindView fields are reset. llLogin, userModel and invoite are not fields of this
    // binding and keep their values.
    target.rlZican = null;
    target.rlSettingInfo = null;
    target.rlHome = null;
    target.ivAvator = null;
    target.txtUserName = null;
    target.txtUserSign = null;
    target.txtGuanzhu = null;
    target.txtFans = null;
    target.txtBoth = null;
    target.txt_scan_number = null;
    target.txt_change_wx = null;
    target.rlXiangqing = null;
    target.ivVip = null;
    target.ivShenhe = null;
    target.iv_renzhen = null;
    target.rlVip = null;

    // Removing each listener breaks the link from the view, through the anonymous listener, back
    // to the fragment, and these references are then dropped as well.
    rlZicanView.setOnClickListener(null);
    rlZicanView = null;
    rlSettingInfoView.setOnClickListener(null);
    rlSettingInfoView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    txtGuanzhuView.setOnClickListener(null);
    txtGuanzhuView = null;
    txtFansView.setOnClickListener(null);
    txtFansView = null;
    rlXiangqingView.setOnClickListener(null);
    rlXiangqingView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llGuanzhuView.setOnClickListener(null);
    llGuanzhuView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollewView.setOnClickListener(null);
    llFollewView = null;
    rlOnlineServiceView.setOnClickListener(null);
    rlOnlineServiceView = null;
    rlVipLalaView.setOnClickListener(null);
    rlVipLalaView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlZeouView.setOnClickListener(null);
    rlZeouView = null;
    rlAdviceView.setOnClickListener(null);
    rlAdviceView = null;
    rlJifenView.setOnClickListener(null);
    rlJifenView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
