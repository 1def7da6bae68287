/*
 * Wires LoginActivity's three text views for ButterKnife. Each view is found by id, cast to
 * TextView into the activity's field, and kept in a private field here. Each also gets a
 * debouncing click listener that forwards the view to onViewClicked. unbind reverses this by
 * nulling the activity's fields and removing each listener, and it throws if called twice.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views are kept here as well as in the activity so unbind can still detach their listeners
   * after the activity fields are nulled.
   */
  private View txtLoginPasswordView;

  private View txtLoginRegisterView;

  private View txtLoginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a TextView; the quoted text names the field in the message.
    view = Utils.findRequiredView(source, R.id.txt_login_password, "field 'txtLoginPassword' and method 'onViewClicked'");
    target.txtLoginPassword = Utils.castView(view, R.id.txt_login_password, "field 'txtLoginPassword'", TextView.class);
    txtLoginPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_register, "field 'txtLoginRegister' and method 'onViewClicked'");
    target.txtLoginRegister = Utils.castView(view, R.id.txt_login_register, "field 'txtLoginRegister'", TextView.class);
    txtLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", TextView.class);
    txtLoginBtnView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoginPassword = null;
    target.txtLoginRegister = null;
    target.txtLoginBtn = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    txtLoginPasswordView.setOnClickListener(null);
    txtLoginPasswordView = null;
    txtLoginRegisterView.setOnClickListener(null);
    txtLoginRegisterView = null;
    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
