/*
 * Binds FragmentPersional's two header labels and gives its feedback, users and privacy rows click
 * listeners that each forward to the fragment's click method. The row views are kept in fields so
 * unbind can detach their listeners. unbind clears the labels and listeners and may run only once,
 * since a second call throws.
 */
package com.telvorix.wifi.screen.main.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class FragmentPersional_ViewBinding implements Unbinder {
  public FragmentPersional target;

  public View feedbackView;

  public View usersView;

  public View privacyView;

  @UiThread
  public FragmentPersional_ViewBinding(final FragmentPersional target, View source) {
    this.target = target;

    View view;
    target.tvPersionalHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_persional, "field 'tvPersionalHeader'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_header_version, "field 'tvVersion'", TextView.class);
    // If the row id is absent from the layout, findRequiredView throws an exception naming the
    // click binding.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    feedbackView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_users, "method 'click'");
    usersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'click'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPersional target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPersionalHeader = null;
    target.tvVersion = null;

    // Detaching listeners stops the rows from calling back into a fragment whose fields are
    // already cleared.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    usersView.setOnClickListener(null);
    usersView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
