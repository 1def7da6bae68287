/*
 * Looks up the image screen's pager, page-position label, download label and avatar-setting label
 * in a view tree, and writes them into the activity's fields. It also routes taps on the download
 * label to the activity's onViewClicked. unbind reverses this by nulling the fields and detaching
 * the click listener, and it may succeed only once per binding.
 */
package com.welvitix.tianming.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.tianming.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Keeps the download label so unbind can still remove its click listener after the activity's
   * field has been cleared.
   */
  private View view2131755323;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // With only the activity given, every lookup searches its window's decor view, which is the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewPager'", ViewPager.class);
    target.txtPagePosition = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPagePosition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onViewClicked'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    view2131755323 = view;
    // The listener forwards the tap through doClick to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txt_setting_avator = Utils.findRequiredViewAsType(source, R.id.txt_setting_avator, "field 'txt_setting_avator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // Checking and then nulling target makes a second unbind throw IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.txtPagePosition = null;
    target.txtDownload = null;
    target.txt_setting_avator = null;

    view2131755323.setOnClickListener(null);
    view2131755323 = null;
  }
}
