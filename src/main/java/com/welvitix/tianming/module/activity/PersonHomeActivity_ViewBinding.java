/*
 * Binds PersonHomeActivity's view fields to the views in its layout and wires ten clickable views
 * to the activity's single onViewClicked handler. The constructor looks up each id under the
 * source view and writes the result into the activity's field. For clickable views it also keeps
 * its own reference, so that unbind can later detach the listener. Five views (rl_vip,
 * rl_change_wx, rl_change_yuehui, iv_pic_add, iv_person_more) get only a listener and no activity
 * field. Construct once on the UI thread, then unbind once.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.youth.banner.Banner;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is also how a second unbind is detected.
   */
  private PersonHomeActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners. The five declared after
   * txtLovesView have no matching field in the activity.
   */
  private View rlChatView;
  private View rlGuanzhuView;
  private View ivPicMoreView;
  private View txtDongtaiView;
  private View txtLovesView;
  private View rlVipView;
  private View rlChangeWxView;
  private View rlChangeYuehuiView;
  private View ivPicAddView;
  private View ivPersonMoreView;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if rl_chat is absent from the
    // layout, and castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_chat, "field 'rlChat' and method 'onViewClicked'");
    target.rlChat = Utils.castView(view, R.id.rl_chat, "field 'rlChat'", RelativeLayout.class);
    rlChatView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // released on the main thread, so a double tap reaches onViewClicked once. All ten listeners
    // call the same method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.txtGuanzhu = Utils.findRequiredViewAsType(source, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    rlGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.txtUsernmae = Utils.findRequiredViewAsType(source, R.id.txt_usernmae, "field 'txtUsernmae'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_Sex, "field 'ivSex'", ImageView.class);
    // The field name and the id differ here, as they do for txtPersonPics, txtPersonLoves and
    // listPics, so when changing the layout, match by id rather than by field name.
    target.ivShenzhen = Utils.findRequiredViewAsType(source, R.id.iv_renzhen, "field 'ivShenzhen'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic_more, "field 'ivPicMore' and method 'onViewClicked'");
    target.ivPicMore = Utils.castView(view, R.id.iv_pic_more, "field 'ivPicMore'", ImageView.class);
    ivPicMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    target.txt_info = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txt_info'", TextView.class);
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtInfoSon = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtInfoSon'", TextView.class);
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_dongtai, "field 'txtDongtai' and method 'onViewClicked'");
    target.txtDongtai = Utils.castView(view, R.id.txt_dongtai, "field 'txtDongtai'", TextView.class);
    txtDongtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPersonPics = Utils.findRequiredViewAsType(source, R.id.txt_pic_num, "field 'txtPersonPics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_loves, "field 'txtPersonLoves' and method 'onViewClicked'");
    target.txtPersonLoves = Utils.castView(view, R.id.txt_loves, "field 'txtPersonLoves'", TextView.class);
    txtLovesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listPicPerson = Utils.findRequiredViewAsType(source, R.id.list_pic_person, "field 'listPicPerson'", RecyclerView.class);
    // iv_person_bgs must be a Banner, or the cast fails.
    target.listPics = Utils.findRequiredViewAsType(source, R.id.iv_person_bgs, "field 'listPics'", Banner.class);
    target.txtInfoShenggao = Utils.findRequiredViewAsType(source, R.id.txt_info_shenggao, "field 'txtInfoShenggao'", TextView.class);
    target.txtInfoAge = Utils.findRequiredViewAsType(source, R.id.txt_info_age, "field 'txtInfoAge'", TextView.class);
    target.txt_uid = Utils.findRequiredViewAsType(source, R.id.txt_uid, "field 'txt_uid'", TextView.class);
    // Bound only for its click: the description names no field, and the view is stored only in
    // rlVipView.
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_wx, "method 'onViewClicked'");
    rlChangeWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_yuehui, "method 'onViewClicked'");
    rlChangeYuehuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic_add, "method 'onViewClicked'");
    ivPicAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_more, "method 'onViewClicked'");
    ivPersonMoreView = view;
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
    // Takes target and nulls it first, so a second call finds null and throws instead of clearing
    // twice.
    PersonHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views, so any later code that reads these fields gets null.
    target.rlChat = null;
    target.txtGuanzhu = null;
    target.rlGuanzhu = null;
    target.llChat = null;
    target.txtAddress = null;
    target.rlInfo = null;
    target.txtUsernmae = null;
    target.ivSex = null;
    target.ivShenzhen = null;
    target.ivVip = null;
    target.ivPicMore = null;
    target.txtInfoWork = null;
    target.txt_info = null;
    target.txtInfoMoney = null;
    target.txtMarryInfo = null;
    target.txtInfoSon = null;
    target.txtInfoMerryyear = null;
    target.txtDongtai = null;
    target.txtPersonPics = null;
    target.txtPersonLoves = null;
    target.listPicPerson = null;
    target.listPics = null;
    target.txtInfoShenggao = null;
    target.txtInfoAge = null;
    target.txt_uid = null;

    // Removing the listener drops the view's hold on the captured activity. Each stored view is
    // non-null here, because the constructor either set all ten or threw.
    rlChatView.setOnClickListener(null);
    rlChatView = null;
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    ivPicMoreView.setOnClickListener(null);
    ivPicMoreView = null;
    txtDongtaiView.setOnClickListener(null);
    txtDongtaiView = null;
    txtLovesView.setOnClickListener(null);
    txtLovesView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlChangeWxView.setOnClickListener(null);
    rlChangeWxView = null;
    rlChangeYuehuiView.setOnClickListener(null);
    rlChangeYuehuiView = null;
    ivPicAddView.setOnClickListener(null);
    ivPicAddView = null;
    ivPersonMoreView.setOnClickListener(null);
    ivPersonMoreView = null;
  }
}
