/*
 * Connects OrderDetailActivity to its layout. The constructor finds seven text views by id under
 * the given root and stores each one in the matching activity field, and unbind sets those fields
 * to null.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each string names the field in the error raised when the id is not found or the view found
    // is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.txtPriceAbout = Utils.findRequiredViewAsType(source, R.id.txt_price_about, "field 'txtPriceAbout'", TextView.class);
    target.txtSubjectAbout = Utils.findRequiredViewAsType(source, R.id.txt_subject_about, "field 'txtSubjectAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of setting the fields to
    // null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdcard = null;
    target.etEmail = null;
    target.txtPriceAbout = null;
    target.txtSubjectAbout = null;
  }
}
