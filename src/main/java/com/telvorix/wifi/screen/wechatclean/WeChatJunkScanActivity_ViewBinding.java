/*
 * Connects the scan screen's nine views, including a list, an action button, a completion view and
 * a Lottie animation view, to the screen's fields. It clears them all on unbind, so the screen
 * holds no views afterwards.
 */
package com.telvorix.wifi.screen.wechatclean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.widget.WeChatCleanJunkDoneView;

public class WeChatJunkScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the bound screen is kept only so its fields can be cleared.
   */
  public WeChatJunkScanActivity target;

  @UiThread
  public WeChatJunkScanActivity_ViewBinding(WeChatJunkScanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.selectJunkSize = Utils.findRequiredViewAsType(source, R.id.selectJunkSize, "field 'selectJunkSize'", TextView.class);
    target.tvTotalCache = Utils.findRequiredViewAsType(source, R.id.tvTotalCache, "field 'tvTotalCache'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.junkImg = Utils.findRequiredViewAsType(source, R.id.junkImg, "field 'junkImg'", ImageView.class);
    target.rcv_app = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcv_app'", RecyclerView.class);
    target.tv_boost = Utils.findRequiredViewAsType(source, R.id.tv_boost, "field 'tv_boost'", Button.class);
    target.cleanJunkDoneView = Utils.findRequiredViewAsType(source, R.id.cleanJunkDoneView, "field 'cleanJunkDoneView'", WeChatCleanJunkDoneView.class);
    target.ll_anmation_scan = Utils.findRequiredViewAsType(source, R.id.ll_anmation_scan, "field 'll_anmation_scan'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatJunkScanActivity target = this.target;
    // The target is read and cleared first, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled, so any later use of them on the scan screen needs a null check.
    target.tvToolbar = null;
    target.selectJunkSize = null;
    target.tvTotalCache = null;
    target.imBack = null;
    target.junkImg = null;
    target.rcv_app = null;
    target.tv_boost = null;
    target.cleanJunkDoneView = null;
    target.ll_anmation_scan = null;
  }
}
