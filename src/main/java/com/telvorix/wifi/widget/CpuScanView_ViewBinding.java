/*
 * Binds two Lottie views, a text view and a container of a CpuScanView by id from a source view,
 * throwing if any of them is missing or mistyped. unbind drops the target, so a repeat call
 * throws. It then nulls the scan animation, text and done animation fields, while llMain keeps its
 * reference.
 */
package com.telvorix.wifi.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class CpuScanView_ViewBinding implements Unbinder {
  public CpuScanView target;

  @UiThread
  public CpuScanView_ViewBinding(CpuScanView target, View source) {
    this.target = target;

    target.llAnimationScan = Utils.findRequiredViewAsType(source, R.id.ll_anmation_scan, "field 'llAnimationScan'", LottieAnimationView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    // findRequiredView returns a plain View, so no type check is applied to the container.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CpuScanView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationScan = null;
    target.tvContent = null;
    target.llAnimationDone = null;
  }
}
