/*
 * Binds the views of ProgramSignUpActivity. The constructor finds each required view under the
 * given root, stores it in the matching activity field and wires the five clickable views to
 * onViewClicked. The binding keeps its own references to those clickable views so that unbind can
 * remove their listeners after nulling the activity's fields. unbind clears the target first, so a
 * second call throws.
 */
package com.welvitix.tianming.module.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class ProgramSignUpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ProgramSignUpActivity target;

  /**
   * Kept only so unbind can detach the listener. These are the same objects as the target's
   * fields, but they outlive the clearing of those fields.
   */
  private View btnSignUpView;
  private View ivPersonFrontView;
  private View ivPersonBackgroundView;
  private View llPay1View;
  private View llPay2View;

  @UiThread
  public ProgramSignUpActivity_ViewBinding(ProgramSignUpActivity target) {
    // Uses the window's decor view as the root. ButterKnife.bind runs after setContentView in
    // onCreate, so the layout's views are already under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramSignUpActivity_ViewBinding(final ProgramSignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_person_front, "field 'ivPersonFront' and method 'onViewClicked'");
    target.ivPersonFront = Utils.castView(view, R.id.iv_person_front, "field 'ivPersonFront'", ImageView.class);
    ivPersonFrontView = view;
    // All five listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_background, "field 'ivPersonBackground' and method 'onViewClicked'");
    target.ivPersonBackground = Utils.castView(view, R.id.iv_person_background, "field 'ivPersonBackground'", ImageView.class);
    ivPersonBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.ivPay1 = Utils.findRequiredViewAsType(source, R.id.iv_pay1, "field 'ivPay1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay1, "field 'llPay1' and method 'onViewClicked'");
    target.llPay1 = Utils.castView(view, R.id.ll_pay1, "field 'llPay1'", LinearLayout.class);
    llPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPay2 = Utils.findRequiredViewAsType(source, R.id.iv_pay2, "field 'ivPay2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay2, "field 'llPay2' and method 'onViewClicked'");
    target.llPay2 = Utils.castView(view, R.id.ll_pay2, "field 'llPay2'", LinearLayout.class);
    llPay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtPriceAbout = Utils.findRequiredViewAsType(source, R.id.txt_price_about, "field 'txtPriceAbout'", TextView.class);
    target.txtSujectAbout = Utils.findRequiredViewAsType(source, R.id.txt_subject_about, "field 'txtSujectAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramSignUpActivity target = this.target;
    // Guards against a second unbind, since the fields were already nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btnSignUp = null;
    target.txtTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdcard = null;
    target.etEmail = null;
    target.ivPersonFront = null;
    target.ivPersonBackground = null;
    target.parentLayout = null;
    target.ivPay1 = null;
    target.llPay1 = null;
    target.ivPay2 = null;
    target.llPay2 = null;
    target.txtPriceAbout = null;
    target.txtSujectAbout = null;

    // Detaching each listener drops the view's reference back to target, which the anonymous
    // listener holds.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    ivPersonFrontView.setOnClickListener(null);
    ivPersonFrontView = null;
    ivPersonBackgroundView.setOnClickListener(null);
    ivPersonBackgroundView = null;
    llPay1View.setOnClickListener(null);
    llPay1View = null;
    llPay2View.setOnClickListener(null);
    llPay2View = null;
  }
}
