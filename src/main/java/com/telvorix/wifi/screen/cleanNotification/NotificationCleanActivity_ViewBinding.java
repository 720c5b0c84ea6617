/*
 * Binds an activity's views from a root view and clears them again. The constructor looks up each
 * view by id, stores it in the activity's fields and gives two of them debounced click listeners
 * that both forward to the activity's click method. After unbind the activity's view fields are
 * null and both listeners are removed. Calling unbind twice throws.
 */
package com.telvorix.wifi.screen.cleanNotification;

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

public class NotificationCleanActivity_ViewBinding implements Unbinder {

  /**
   * Stays set until unbind; a null here is how unbind detects that the bindings are already
   * cleared.
   */
  public NotificationCleanActivity activity;

  public View actionToolbarView;

  public View cleanView;

  @UiThread
  public NotificationCleanActivity_ViewBinding(final NotificationCleanActivity activity, View view) {
    this.activity = activity;

    activity.imBackToolbar = Utils.findRequiredViewAsType(view, R.id.im_back_toolbar,
        "field 'imBackToolbar'", ImageView.class);

    activity.tvToolbar = Utils.findRequiredViewAsType(view, R.id.tv_toolbar, "field 'tvToolbar'",
        TextView.class);

    // Kept in this class, not only in the activity, so unbind can still reach it to remove its
    // listener.
    actionToolbarView = Utils
        .findRequiredView(view, R.id.id_menu_toolbar, "field 'imActionToolbar' and method 'click'");

    activity.imActionToolbar = Utils.castView(actionToolbarView, R.id.id_menu_toolbar,
        "field 'imActionToolbar'", ImageView.class);

    // Debouncing keeps a rapid double tap from calling click twice.
    actionToolbarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.click(clickedView);
      }
    });

    activity.rcvNotificaiton = Utils.findRequiredViewAsType(view, R.id.rcv_notification,
        "field 'rcvNotificaiton'", RecyclerView.class);

    activity.llEmpty = Utils.findRequiredView(view, R.id.ll_empty, "field 'llEmpty'");

    // This view gets only a click listener; no activity field holds it.
    cleanView = Utils.findRequiredView(view, R.id.tv_clean, "method 'click'");

    cleanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

    NotificationCleanActivity activity = this.activity;

    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields so a second unbind hits the exception above.
    this.activity = null;

    activity.imBackToolbar = null;

    activity.tvToolbar = null;

    activity.imActionToolbar = null;

    activity.rcvNotificaiton = null;

    activity.llEmpty = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    actionToolbarView.setOnClickListener(null);

    actionToolbarView = null;

    cleanView.setOnClickListener(null);

    cleanView = null;
  }
}
