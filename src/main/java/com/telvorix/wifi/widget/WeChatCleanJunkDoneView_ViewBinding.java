/*
 * ButterKnife binder that finds the four views WeChatCleanJunkDoneView uses in its inflated layout
 * and assigns them to its fields. Unbind drops the reference to the view and clears its view
 * fields.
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

public class WeChatCleanJunkDoneView_ViewBinding implements Unbinder {
  public WeChatCleanJunkDoneView target;

  @UiThread
  public WeChatCleanJunkDoneView_ViewBinding(WeChatCleanJunkDoneView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // shows up as soon as the view is bound.
    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.tvJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tvJunkSize'", TextView.class);
    target.tyType = Utils.findRequiredViewAsType(source, R.id.ty_type, "field 'tyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatCleanJunkDoneView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
    target.tvJunkSize = null;
    target.tyType = null;
  }
}
