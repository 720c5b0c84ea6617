/*
 * Binds PowerScanView's Lottie view and main container from an inflated layout, and nulls the
 * Lottie field on unbind.
 */
package com.telvorix.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class PowerScanView_ViewBinding implements Unbinder {
  public PowerScanView target;

  @UiThread
  public PowerScanView_ViewBinding(PowerScanView target, View source) {
    this.target = target;

    target.ll_anmation_deal = Utils.findRequiredViewAsType(source, R.id.ll_anmation_deal, "field 'll_anmation_deal'", LottieAnimationView.class);
    // llMain is typed as View, so the plain lookup needs no cast. It still throws if the id is
    // missing.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerScanView target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_anmation_deal = null;
  }
}
