/*
 * Binds a JunkScanView's @BindView fields to views found by id in an inflated layout, and clears
 * the three text view fields again on unbind.
 */
package com.telvorix.wifi.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class JunkScanView_ViewBinding implements Unbinder {
  public JunkScanView target;

  @UiThread
  public JunkScanView_ViewBinding(JunkScanView target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. The quoted
    // string names the field in the exception ButterKnife throws when the id is absent.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.junkSizeTv = Utils.findRequiredViewAsType(source, R.id.junkSizeTv, "field 'junkSizeTv'", TextView.class);
    target.junkSizeTypeTv = Utils.findRequiredViewAsType(source, R.id.junkSizeTypeTv, "field 'junkSizeTypeTv'", TextView.class);
    target.imScanning = Utils.findRequiredViewAsType(source, R.id.im_scanning, "field 'imScanning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JunkScanView target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.junkSizeTv = null;
    target.junkSizeTypeTv = null;
  }
}
