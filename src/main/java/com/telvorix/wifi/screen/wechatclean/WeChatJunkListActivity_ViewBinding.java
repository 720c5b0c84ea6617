/*
 * Binds the four views the list screen annotates to its fields when the screen is created, and
 * nulls them again on unbind.
 */
package com.telvorix.wifi.screen.wechatclean;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class WeChatJunkListActivity_ViewBinding implements Unbinder {
  public WeChatJunkListActivity target;

  @UiThread
  public WeChatJunkListActivity_ViewBinding(WeChatJunkListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, and the quoted text names the
    // field in the message.
    target.cache_list = Utils.findRequiredViewAsType(source, R.id.cache_list, "field 'cache_list'", RecyclerView.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tvToolbar'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    target.bt_select = Utils.findRequiredViewAsType(source, R.id.bt_select, "field 'bt_select'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatJunkListActivity target = this.target;
    // A second unbind throws, which is why the activity clears its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Results arriving after unbind see null fields; the activity's subscribers check bt_select
    // and cache_list before using them.
    target.cache_list = null;
    target.tvToolbar = null;
    target.imBack = null;
    target.bt_select = null;
  }
}
