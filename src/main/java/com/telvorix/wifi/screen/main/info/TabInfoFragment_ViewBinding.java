/*
 * Looks up TabInfoFragment's container layout and progress bar in an inflated source view and
 * stores them in the fragment's fields, then clears those fields again on unbind so the fragment
 * no longer holds the views.
 */
package com.telvorix.wifi.screen.main.info;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class TabInfoFragment_ViewBinding implements Unbinder {
  public TabInfoFragment target;

  @UiThread
  public TabInfoFragment_ViewBinding(TabInfoFragment target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.info_tab_container, "field 'mContainer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabInfoFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContainer = null;
    target.progressBar = null;
  }
}
