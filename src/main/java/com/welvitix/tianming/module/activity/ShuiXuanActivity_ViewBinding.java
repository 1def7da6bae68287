/*
 * Binds ShuiXuanActivity's views from a root view into the activity's fields and sends clicks on
 * ten views to the activity's single onViewClicked(View). The constructor does every lookup at
 * once, so the layout must already be in place under the root. unbind reverses the work. It nulls
 * the fifteen activity fields and removes all ten click listeners, and it can succeed only once
 * per binding.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.suke.widget.SwitchButton;

public class ShuiXuanActivity_ViewBinding implements Unbinder {
  private ShuiXuanActivity target;

  /**
   * Click views are stored here, apart from the activity's fields, so unbind can still detach
   * their listeners after those fields are nulled. Four of them (txt_select_reset,
   * txt_select_sure, rl_mearyinfo, rl_son) have no activity field at all.
   */
  private View rlXiangqingClickView;

  private View txtInfoBirthdayClickView;

  private View txtInfoShengaoClickView;

  private View rlWorkClickView;

  private View rlMoneyClickView;

  private View rlMearyyearClickView;

  private View txtSelectResetClickView;

  private View txtSelectSureClickView;

  private View rlMearyinfoClickView;

  private View rlSonClickView;

  @UiThread
  public ShuiXuanActivity_ViewBinding(ShuiXuanActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuiXuanActivity_ViewBinding(final ShuiXuanActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message if rl_xiangqing is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout and throws otherwise, so the
    // field never holds a view of the wrong type.
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingClickView = view;
    // Each listener forwards the clicked view, so one onViewClicked can tell all ten sources apart
    // by the view it receives. The debouncing base class drops a repeat click that arrives while
    // the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info_birthday, "field 'txtInfoBirthday' and method 'onViewClicked'");
    target.txtInfoBirthday = Utils.castView(view, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    txtInfoBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handler use the combined lookup-and-cast call.
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_info_shengao, "field 'txtInfoShengao' and method 'onViewClicked'");
    target.txtInfoShengao = Utils.castView(view, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    txtInfoShengaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShengao = Utils.findRequiredViewAsType(source, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    rlWorkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'");
    target.rlMearyyear = Utils.castView(view, R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
    rlMearyyearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // Only the click handler is bound here, so the description names just the method, and the view
    // is reachable only through txtSelectResetClickView.
    view = Utils.findRequiredView(source, R.id.txt_select_reset, "method 'onViewClicked'");
    txtSelectResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_sure, "method 'onViewClicked'");
    txtSelectSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "method 'onViewClicked'");
    rlMearyinfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "method 'onViewClicked'");
    rlSonClickView = view;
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
    ShuiXuanActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of calling
    // setOnClickListener on views that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first while the local copy is used below, so the one-shot check above
    // holds even if a later step throws.
    this.target = null;

    // Nulling these fields means the activity no longer holds references to views from the layout
    // it was bound to.
    target.rlXiangqing = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.txtInfoShengao = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.switchButton = null;
    target.parentLayout = null;

    // Removing each listener cuts the view, listener and activity chain that the captured target
    // would otherwise keep alive.
    rlXiangqingClickView.setOnClickListener(null);
    rlXiangqingClickView = null;
    txtInfoBirthdayClickView.setOnClickListener(null);
    txtInfoBirthdayClickView = null;
    txtInfoShengaoClickView.setOnClickListener(null);
    txtInfoShengaoClickView = null;
    rlWorkClickView.setOnClickListener(null);
    rlWorkClickView = null;
    rlMoneyClickView.setOnClickListener(null);
    rlMoneyClickView = null;
    rlMearyyearClickView.setOnClickListener(null);
    rlMearyyearClickView = null;
    txtSelectResetClickView.setOnClickListener(null);
    txtSelectResetClickView = null;
    txtSelectSureClickView.setOnClickListener(null);
    txtSelectSureClickView = null;
    rlMearyinfoClickView.setOnClickListener(null);
    rlMearyinfoClickView = null;
    rlSonClickView.setOnClickListener(null);
    rlSonClickView = null;
  }
}
