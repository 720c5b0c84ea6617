/*
 * Connects ResultDialog's fields to views in its inflated layout and wires the close button.
 * ButterKnife.bind in ResultDialog finds this class by its name and calls the constructor; unbind
 * clears those fields and the listener.
 */
package com.telvorix.wifi.screen.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class ResultDialog_ViewBinding implements Unbinder {
  public ResultDialog target;

  public View viewCloseBtn;

  @UiThread
  public ResultDialog_ViewBinding(final ResultDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // contain all four ids.
    target.imageDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imageDone'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'click'");
    viewCloseBtn = view;
    // Debouncing drops a repeat tap that comes right after a handled one. dismissAllowingStateLoss
    // still dismisses after state has been saved.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissAllowingStateLoss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.imageDone = null;
    target.tvTitle = null;
    target.container = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
