/*
 * Assigns QuestionsActivity's four bound view fields from its layout by id and sets them to null
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if an id is missing or the view has another type, so a layout change that drops one of
 * these ids fails at bind time.
 */
package com.welvitix.tianming.module.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target, View source) {
    this.target = target;

    target.listTopic = Utils.findRequiredViewAsType(source, R.id.list_topic, "field 'listTopic'", RecyclerView.class);
    target.listQuestion = Utils.findRequiredViewAsType(source, R.id.list_question, "field 'listQuestion'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    // unbind may succeed only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listTopic = null;
    target.listQuestion = null;
    target.parentLayout = null;
    target.txtTitle = null;
  }
}
