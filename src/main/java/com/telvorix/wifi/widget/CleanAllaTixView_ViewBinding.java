/*
 * Fills the three view fields of a CleanAllaTixView by id from a source view. Each lookup throws
 * if the id is absent, and the typed lookups also throw on a wrong view type; unbind only drops
 * the held target.
 */
package com.telvorix.wifi.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvorix.wifi.R;

public class CleanAllaTixView_ViewBinding implements Unbinder {
  public CleanAllaTixView target;

  @UiThread
  public CleanAllaTixView_ViewBinding(CleanAllaTixView target, View source) {
    this.target = target;

    target.avCleanJunk = Utils.findRequiredViewAsType(source, R.id.av_clean_file, "field 'avCleanJunk'", LottieAnimationView.class);
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.imIconApp = Utils.findRequiredViewAsType(source, R.id.im_iconApp, "field 'imIconApp'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws. The target's view fields keep their references, and only the
    // binding's own link to the target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
