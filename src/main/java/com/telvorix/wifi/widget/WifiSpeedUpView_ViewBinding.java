/*
 * ButterKnife binder that fills WifiSpeedUpView's Lottie and main-container fields from the
 * inflated layout and releases the view on unbind.
 */
package com.telvorix.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;

public class WifiSpeedUpView_ViewBinding implements Unbinder {
  public WifiSpeedUpView target;

  @UiThread
  public WifiSpeedUpView_ViewBinding(WifiSpeedUpView target, View source) {
    this.target = target;

    // Throws at bind time if either required id is missing or if the Lottie view has another type.
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSpeedUpView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
  }
}
