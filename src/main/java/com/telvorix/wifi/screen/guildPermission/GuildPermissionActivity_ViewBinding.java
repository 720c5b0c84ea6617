/*
 * Binds the activity's content text view from the root view and clears it on unbind; a second
 * unbind throws.
 */
package com.telvorix.wifi.screen.guildPermission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class GuildPermissionActivity_ViewBinding implements Unbinder {
  public GuildPermissionActivity activity;

  @UiThread
  public GuildPermissionActivity_ViewBinding(GuildPermissionActivity activity, View view) {
    this.activity = activity;
    activity.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildPermissionActivity activity = this.activity;
    // A null activity means unbind already ran, so repeating it is treated as an error.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.tvContent = null;
  }
}
