/*
 * Binds the views of a notification-clean guide screen into fields of the given activity and
 * attaches a click handler to its open button, then undoes all of it in unbind. The constructor
 * looks up each view by id in source, so the layout must already be inflated. The activity and
 * openButton fields are the state shared between binding and unbinding.
 */
package com.telvorix.wifi.screen.cleanNotification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class NotificationCleanGuildActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, so unbind can clear its view fields; null means the bindings
   * are already cleared.
   */
  public NotificationCleanGuildActivity activity;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  public View openButton;

  @UiThread
  public NotificationCleanGuildActivity_ViewBinding(final NotificationCleanGuildActivity activity,
                                                    View source) {
    this.activity = activity;
    // Each required lookup fails if the id is absent from source, naming the field in the message,
    // so a layout missing a view fails here instead of later.
    activity.mIvIcon1 = Utils.findRequiredView(source, R.id.iv_icon_1, "field 'mIvIcon1'");
    activity.mIvIcon2 = Utils.findRequiredView(source, R.id.iv_icon_2, "field 'mIvIcon2'");
    activity.mIvIcon3 = Utils.findRequiredView(source, R.id.iv_icon_3, "field 'mIvIcon3'");
    activity.mIvItem1 = Utils.findRequiredView(source, R.id.iv_item_1, "field 'mIvItem1'");
    activity.mIvItem2 = Utils.findRequiredView(source, R.id.iv_item_2, "field 'mIvItem2'");
    activity.mIvItem3 = Utils.findRequiredView(source, R.id.iv_item_3, "field 'mIvItem3'");
    activity.mIvStart00 = Utils.findRequiredView(source, R.id.iv_start_0_0, "field 'mIvStart00'");
    activity.mIvStart01 = Utils.findRequiredView(source, R.id.iv_start_0_1, "field 'mIvStart01'");
    activity.mIvStart02 = Utils.findRequiredView(source, R.id.iv_start_0_2, "field 'mIvStart02'");
    activity.mIvStart10 = Utils.findRequiredView(source, R.id.iv_start_1_0, "field 'mIvStart10'");
    activity.mIvStart11 = Utils.findRequiredView(source, R.id.iv_start_1_1, "field 'mIvStart11'");
    activity.mIvStart12 = Utils.findRequiredView(source, R.id.iv_start_1_2, "field 'mIvStart12'");
    activity.mIvStart13 = Utils.findRequiredView(source, R.id.iv_start_1_3, "field 'mIvStart13'");
    activity.mLayoutIcon = Utils.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon'");
    activity.mLayoutItem0 = Utils.findRequiredView(source, R.id.layout_item_0, "field 'mLayoutItem0'");
    // The typed lookups also cast the view and fail if it is not the given class.
    activity.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'",TextView.class);
    activity.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'",TextView.class);
    activity.imBackToolbar = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBackToolbar'",ImageView.class);
    activity.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'",TextView.class);
    // The text "method 'open'" only labels the error raised if the button is missing.
    View view = Utils.findRequiredView(source, R.id.btn_open, "method 'open'");
    openButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            try {
              // performClean runs only if requestAction invokes the callback it is passed.
              activity.requestAction(() -> {
                activity.performClean();
              });
            } catch (Exception e) {
              // Exceptions thrown from requestAction are printed and swallowed rather than passed
              // on to the click dispatch.
              e.printStackTrace();
            }
          }
        });
  }
  @Override
  @CallSuper
  public void unbind() {
    NotificationCleanGuildActivity activity = this.activity;
    if (activity == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a second unbind call hits the check above and throws.
    this.activity = null;
    activity.mIvIcon1 = null;
    activity.mIvIcon2 = null;
    activity.mIvIcon3 = null;
    activity.mIvItem1 = null;
    activity.mIvItem2 = null;
    activity.mIvItem3 = null;
    activity.mIvStart00 = null;
    activity.mIvStart01 = null;
    activity.mIvStart02 = null;
    activity.mIvStart10 = null;
    activity.mIvStart11 = null;
    activity.mIvStart12 = null;
    activity.mIvStart13 = null;
    activity.mLayoutIcon = null;
    activity.mLayoutItem0 = null;
    activity.mTvCount = null;
    activity.mTvLabel = null;
    activity.imBackToolbar = null;
    activity.tvToolbar = null;
    // The listener captures the activity, so it is removed before the button reference is dropped.
    openButton.setOnClickListener(null);
    openButton = null;
  }
}
