/*
 * ButterKnife binder that fills RocketScanView's Lottie field from the inflated view and clears it
 * again on unbind.
 */
package com.telvorix.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class RocketScanView_ViewBinding implements Unbinder {
  public RocketScanView target;

  @UiThread
  public RocketScanView_ViewBinding(RocketScanView target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a LottieAnimationView.
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RocketScanView target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
  }
}
