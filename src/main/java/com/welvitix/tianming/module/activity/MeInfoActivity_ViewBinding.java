/*
 * Binds the views of MeInfoActivity's layout to its fields and routes row clicks to its
 * onViewClicked handlers, then undoes all of it in unbind. The constructor looks up each view by
 * resource id under a root view and casts it into the matching activity field. For each clickable
 * row it also keeps its own reference and installs a debouncing click listener that calls back
 * into the activity. unbind may run once after construction: it clears the activity's view fields,
 * then detaches every listener it installed and drops the saved views.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;
import com.welvitix.tianming.ui.CircleImageView;
import com.suke.widget.SwitchButton;

public class MeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private MeInfoActivity target;

  /**
   * Views that received a click listener, kept so unbind can remove each listener. This includes
   * the edu, car and house rows, which have no matching activity field.
   */
  private View avatarLayClickable;
  private View sexClickable;
  private View addressClickable;
  private View workaddressClickable;
  private View nameClickable;
  private View birthdayClickable;
  private View signClickable;
  private View jinengClickable;
  private View xiangqingClickable;
  private View shengaoClickable;
  private View workClickable;
  private View moneyClickable;
  private View mearyyearClickable;
  private View addPicClickable;
  private View mearyinfoClickable;
  private View sonClickable;
  private View wxClickable;
  private View eduClickable;
  private View carClickable;
  private View houseClickable;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window; the
   * content must already be set, e.g. by setContentView, or the required lookups fail.
   */
  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes findRequiredView throw IllegalStateException
   * naming the field or method from the description string, and a view of another class makes
   * castView throw, so layout ids and these types must stay in step. target is final so the
   * listener closures can capture it.
   */
  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each row that both fills a field and takes a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay' and method 'onViewClicked'");
    target.meInfoAvatarLay = Utils.castView(view, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay'", LinearLayout.class);
    // Saved before the listener is set so unbind can later clear this exact view.
    avatarLayClickable = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been re-enabled, so a fast double tap runs the handler once. p0 is the clicked view, which
    // lets the single onViewClicked tell rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "field 'rlInfoSex' and method 'onViewClicked'");
    target.rlInfoSex = Utils.castView(view, R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
    sexClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one call, with no listener and no saved
    // reference, so unbind only has to null the field.
    target.meInfoAvatar = Utils.findRequiredViewAsType(source, R.id.me_info_avatar, "field 'meInfoAvatar'", CircleImageView.class);
    target.txtInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.txt_info_workaddress, "field 'txtInfoWorkaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_workaddress, "field 'rlWorkaddress' and method 'onViewClicked'");
    target.rlWorkaddress = Utils.castView(view, R.id.rl_workaddress, "field 'rlWorkaddress'", RelativeLayout.class);
    workaddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoAddress = Utils.findRequiredViewAsType(source, R.id.txt_info_address, "field 'txtInfoAddress'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_info_sex, "field 'txtInfoSex'", TextView.class);
    target.txtInfoEdu = Utils.findRequiredViewAsType(source, R.id.txt_info_edu, "field 'txtInfoEdu'", TextView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", TextView.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    nameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    birthdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other rows, the birthday row calls the onViewClicked overload with no
        // arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.txtInfoSign = Utils.findRequiredViewAsType(source, R.id.txt_info_sign, "field 'txtInfoSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    signClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoJineng = Utils.findRequiredViewAsType(source, R.id.txt_info_jineng, "field 'txtInfoJineng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jineng, "field 'rlJineng' and method 'onViewClicked'");
    target.rlJineng = Utils.castView(view, R.id.rl_jineng, "field 'rlJineng'", RelativeLayout.class);
    jinengClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the field is assigned here; this binding attaches no listener to the switch.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    xiangqingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoShengao = Utils.findRequiredViewAsType(source, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    target.txtInfoHouse = Utils.findRequiredViewAsType(source, R.id.txt_info_house, "field 'txtInfoHouse'", TextView.class);
    target.txtInfoCar = Utils.findRequiredViewAsType(source, R.id.txt_info_car, "field 'txtInfoCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shengao, "field 'rlShengao' and method 'onViewClicked'");
    target.rlShengao = Utils.castView(view, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    shengaoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    workClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    moneyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'");
    target.rlMearyyear = Utils.castView(view, R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
    mearyyearClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    // The photo list is bound as a plain field; its adapter and layout manager are left to the
    // activity.
    target.listPicPerson = Utils.findRequiredViewAsType(source, R.id.list_pic_person, "field 'listPicPerson'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_pic, "field 'txtAddPic' and method 'onViewClicked'");
    // txtAddPic is cast to RelativeLayout, so the txt_add_pic element in the layout must be a
    // RelativeLayout or a subclass, or castView throws.
    target.txtAddPic = Utils.castView(view, R.id.txt_add_pic, "field 'txtAddPic'", RelativeLayout.class);
    addPicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "field 'rlMearyinfo' and method 'onViewClicked'");
    target.rlMearyinfo = Utils.castView(view, R.id.rl_mearyinfo, "field 'rlMearyinfo'", RelativeLayout.class);
    mearyinfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "field 'rlSon' and method 'onViewClicked'");
    target.rlSon = Utils.castView(view, R.id.rl_son, "field 'rlSon'", RelativeLayout.class);
    sonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWx = Utils.findRequiredViewAsType(source, R.id.txt_info_wx, "field 'txtInfoWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    wxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edu, car and house rows get listeners only: the description names just the method, and
    // the view is held only in this binding's own field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onViewClicked'");
    eduClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    carClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'onViewClicked'");
    houseClickable = view;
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
    MeInfoActivity target = this.target;
    // A second call throws because the first call already cleared target, so a repeated unbind
    // fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding keeps no reference to the activity once unbind
    // has started.
    this.target = null;

    // Nulls each field the constructor assigned, so the activity stops holding views. The edu, car
    // and house rows never got activity fields, so they are absent here.
    target.meInfoAvatarLay = null;
    target.rlInfoSex = null;
    target.rlAddress = null;
    target.meInfoAvatar = null;
    target.txtInfoWorkaddress = null;
    target.rlWorkaddress = null;
    target.txtInfoAddress = null;
    target.parentLayout = null;
    target.txtInfoSex = null;
    target.txtInfoEdu = null;
    target.txtInfoName = null;
    target.txtInfoBirthday = null;
    target.rlName = null;
    target.rlBirthday = null;
    target.txtInfoSign = null;
    target.rlSign = null;
    target.txtInfoJineng = null;
    target.rlJineng = null;
    target.switchButton = null;
    target.rlXiangqing = null;
    target.txtInfoShengao = null;
    target.txtInfoHouse = null;
    target.txtInfoCar = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.listPicPerson = null;
    target.txtAddPic = null;
    target.rlMearyinfo = null;
    target.rlSon = null;
    target.txtInfoWx = null;
    target.rlWx = null;

    // Removes each listener, which captures the activity, then drops the saved view. All 20 saved
    // views are non-null here because the constructor either set each one or threw before this
    // binding existed.
    avatarLayClickable.setOnClickListener(null);
    avatarLayClickable = null;
    sexClickable.setOnClickListener(null);
    sexClickable = null;
    addressClickable.setOnClickListener(null);
    addressClickable = null;
    workaddressClickable.setOnClickListener(null);
    workaddressClickable = null;
    nameClickable.setOnClickListener(null);
    nameClickable = null;
    birthdayClickable.setOnClickListener(null);
    birthdayClickable = null;
    signClickable.setOnClickListener(null);
    signClickable = null;
    jinengClickable.setOnClickListener(null);
    jinengClickable = null;
    xiangqingClickable.setOnClickListener(null);
    xiangqingClickable = null;
    shengaoClickable.setOnClickListener(null);
    shengaoClickable = null;
    workClickable.setOnClickListener(null);
    workClickable = null;
    moneyClickable.setOnClickListener(null);
    moneyClickable = null;
    mearyyearClickable.setOnClickListener(null);
    mearyyearClickable = null;
    addPicClickable.setOnClickListener(null);
    addPicClickable = null;
    mearyinfoClickable.setOnClickListener(null);
    mearyinfoClickable = null;
    sonClickable.setOnClickListener(null);
    sonClickable = null;
    wxClickable.setOnClickListener(null);
    wxClickable = null;
    eduClickable.setOnClickListener(null);
    eduClickable = null;
    carClickable.setOnClickListener(null);
    carClickable = null;
    houseClickable.setOnClickListener(null);
    houseClickable = null;
  }
}
