/*
 * Binds the four view fields of a CleanJunkDoneView by id from a source view, and each lookup
 * throws if the id is missing or has the wrong type. unbind first clears the held target, so a
 * repeat call throws, and then sets those four fields back to null.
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

public class CleanJunkDoneView_ViewBinding implements Unbinder {
  public CleanJunkDoneView target;

  @UiThread
  public CleanJunkDoneView_ViewBinding(CleanJunkDoneView target, View source) {
    this.target = target;

    target.llAnimationDone = Utils.findRequiredViewAsType(source, R.id.ll_anmation_done, "field 'llAnimationDone'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.tvJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tvJunkSize'", TextView.class);
    target.tyType = Utils.findRequiredViewAsType(source, R.id.ty_type, "field 'tyType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be nulled after the member reference
    // is cleared.
    CleanJunkDoneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnimationDone = null;
    target.llMain = null;
    target.tvJunkSize = null;
    target.tyType = null;
  }
}
