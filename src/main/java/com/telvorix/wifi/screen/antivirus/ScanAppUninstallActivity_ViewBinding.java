/*
 * Binds the ScanAppUninstallActivity's deleting panel, content panel, fan image and content text
 * to its fields. It also sends taps on the cancel, clean and padding views to the activity's
 * single click method. The three clickable views have no fields on the activity, so references to
 * them are kept here, because unbind needs them to detach the listeners. unbind nulls the
 * activity's fields and may run only once.
 */
package com.telvorix.wifi.screen.antivirus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class ScanAppUninstallActivity_ViewBinding implements Unbinder {
  public ScanAppUninstallActivity target;

  public View cancelView;

  public View cleanView;

  public View paddingView;

  @UiThread
  public ScanAppUninstallActivity_ViewBinding(final ScanAppUninstallActivity target, View source) {
    this.target = target;

    View view;
    target.llDeleting = Utils.findRequiredView(source, R.id.ll_deleting, "field 'llDeleting'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.imFan = Utils.findRequiredViewAsType(source, R.id.ic_fan, "field 'imFan'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These three views are looked up only to attach listeners, so their lookups name just the
    // method in any error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'click'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // The layout_padding area is wired to the same click handler as the two buttons, so click
    // receives it as well and gets this view's id.
    view = Utils.findRequiredView(source, R.id.layout_padding, "method 'click'");
    paddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanAppUninstallActivity target = this.target;
    // Clearing target first makes any later unbind fail here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDeleting = null;
    target.llContent = null;
    target.imFan = null;
    target.tvContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    paddingView.setOnClickListener(null);
    paddingView = null;
  }
}
