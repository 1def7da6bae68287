/*
 * ButterKnife binding for LoginPassWordActivity. It finds five views by id, stores them in the
 * activity, and gives three of them debouncing click listeners. Register and reset forward the
 * clicked view to onViewClicked(View), while the login button calls the no-argument onViewClicked.
 * unbind nulls all five fields and detaches the three listeners; a second call throws
 * IllegalStateException.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class LoginPassWordActivity_ViewBinding implements Unbinder {
  private LoginPassWordActivity target;

  /**
   * Only the clickable views are kept here, since only they have listeners to detach in unbind;
   * the two edit texts need none.
   */
  private View txtLoginRegisterView;

  private View txtLoginResetView;

  private View txtLoginBtnView;

  @UiThread
  public LoginPassWordActivity_ViewBinding(LoginPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPassWordActivity_ViewBinding(final LoginPassWordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_login_register, "field 'txtLoginRegister' and method 'onViewClicked'");
    target.txtLoginRegister = Utils.castView(view, R.id.txt_login_register, "field 'txtLoginRegister'", TextView.class);
    txtLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_reset, "field 'txtLoginReset' and method 'onViewClicked'");
    target.txtLoginReset = Utils.castView(view, R.id.txt_login_reset, "field 'txtLoginReset'", TextView.class);
    txtLoginResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit texts are found and cast in one step, as they have no click handler that needs the
    // raw view.
    target.txtAccouont = Utils.findRequiredViewAsType(source, R.id.txt_accouont, "field 'txtAccouont'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", Button.class);
    txtLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The login button targets the no-argument overload, so which handler runs is fixed per
        // view here, not chosen by id.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPassWordActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoginRegister = null;
    target.txtLoginReset = null;
    target.txtAccouont = null;
    target.txtPassword = null;
    target.txtLoginBtn = null;

    txtLoginRegisterView.setOnClickListener(null);
    txtLoginRegisterView = null;
    txtLoginResetView.setOnClickListener(null);
    txtLoginResetView = null;
    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
