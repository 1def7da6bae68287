/*
 * Assigns SignUpActivity's five bound view fields from the shared activity_questions layout and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, and each
 * lookup throws if its id is missing or the view has another type.
 */
package com.welvitix.tianming.module.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.listTopic = Utils.findRequiredViewAsType(source, R.id.list_topic, "field 'listTopic'", RecyclerView.class);
    target.listQuestion = Utils.findRequiredViewAsType(source, R.id.list_question, "field 'listQuestion'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The field rlEmpty is bound to the id ll_empty and must be a RelativeLayout in the layout, or
    // binding throws.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTopic = null;
    target.listQuestion = null;
    target.parentLayout = null;
    target.txtTitle = null;
    target.rlEmpty = null;
  }
}
