/*
 * Binds ListAppDangerousFragment's back arrow, toolbar title, app list and heading to its fields,
 * and sends taps on the back arrow and the skip-all view to the fragment's click method. The
 * constructor looks up each id inside the given source view, so it must be passed the view that
 * holds the fragment's layout. unbind releases the fields and listeners and throws if it is called
 * twice.
 */
package com.telvorix.wifi.screen.antivirus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class ListAppDangerousFragment_ViewBinding implements Unbinder {
  public ListAppDangerousFragment target;

  public View backToolbarView;

  public View skipAllView;

  @UiThread
  public ListAppDangerousFragment_ViewBinding(final ListAppDangerousFragment target,
      View source) {
    this.target = target;

    View view;
    // The back arrow is both a field and a click source, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.im_back_toolbar, "field 'imBackToolbar' and method 'click'");
    target.imBackToolbar = Utils.castView(view, R.id.im_back_toolbar, "field 'imBackToolbar'", ImageView.class);
    backToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.rcvApp = Utils.findRequiredViewAsType(source, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Skip-all gets no field on the fragment, and only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_skip_all, "method 'click'");
    skipAllView = view;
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
    ListAppDangerousFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBackToolbar = null;
    target.tvToolbar = null;
    target.rcvApp = null;
    target.tvTitle = null;

    // The listeners are removed through the saved references, because the skip-all view has no
    // field on the fragment to reach it by.
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
    skipAllView.setOnClickListener(null);
    skipAllView = null;
  }
}
