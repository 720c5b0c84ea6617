/*
 * Finds FragmentTool's two RecyclerViews in the source view, assigns them to the fragment's fields
 * and clears them again on unbind. A missing id or wrong view type makes the lookup throw. A
 * second unbind throws because target is already null.
 */
package com.telvorix.wifi.screen.main.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class FragmentTool_ViewBinding implements Unbinder {
  public FragmentTool target;

  @UiThread
  public FragmentTool_ViewBinding(FragmentTool target, View source) {
    this.target = target;

    target.rcvCleanBoost = Utils.findRequiredViewAsType(source, R.id.rcv_clean_boost, "field 'rcvCleanBoost'", RecyclerView.class);
    target.rcvSecurity = Utils.findRequiredViewAsType(source, R.id.rcv_security, "field 'rcvSecurity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTool target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rcvCleanBoost = null;
    target.rcvSecurity = null;
  }
}
