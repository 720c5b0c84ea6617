/*
 * Binds PinChargerView's three Lottie animation views and its content text view by id from an
 * inflated layout. On unbind it drops the target and the text view reference.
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

public class PinChargerView_ViewBinding implements Unbinder {
  public PinChargerView target;

  @UiThread
  public PinChargerView_ViewBinding(PinChargerView target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and casts the found view to
    // LottieAnimationView or TextView. Otherwise the quoted field name appears in the thrown
    // exception.
    target.llAnimationStart2 = Utils.findRequiredViewAsType(source, R.id.ll_anmation_start_2, "field 'llAnimationStart2'", LottieAnimationView.class);
    target.llAnimationStart1 = Utils.findRequiredViewAsType(source, R.id.ll_anmation_start_1, "field 'llAnimationStart1'", LottieAnimationView.class);
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinChargerView target = this.target;
    // target is cleared before the fields, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
