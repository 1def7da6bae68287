/*
 * Binds FindFragment's pageFind field to the ViewPager with id page_find and sets it back to null
 * in unbind; a second unbind throws because target is cleared first.
 */
package com.welvitix.tianming.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Throws if page_find is missing or is not a ViewPager.
    target.pageFind = Utils.findRequiredViewAsType(source, R.id.page_find, "field 'pageFind'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageFind = null;
  }
}
