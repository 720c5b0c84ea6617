/*
 * Connects SmartChargerActivity's fields to the views in source and routes taps on three views to
 * the activity's click method. The constructor assigns fourteen fields: three plain View fields,
 * one ImageView, six SwitchCompat switches and four status TextViews. This object keeps the three
 * clickable views so that unbind can detach their listeners.
 */
package com.telvorix.wifi.screen.smartCharger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvorix.wifi.R;

public class SmartChargerActivity_ViewBinding implements Unbinder {
  public SmartChargerActivity target;

  public View viewClose;

  public View viewTurnOn;

  public View viewMenu;

  @UiThread
  public SmartChargerActivity_ViewBinding(final SmartChargerActivity target, View source) {
    this.target = target;

    View view;
    // llSplashCharger, llContent and llSettingsCharger use findRequiredView without a type, so any
    // View class in the layout fits them.
    target.llSplashCharger = Utils.findRequiredView(source, R.id.ll_splash_charger, "field 'llSplashCharger'");
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back_toolbar, "field 'imBack'", ImageView.class);
    // Every id here must exist in source with the stated type, or the lookup throws and the screen
    // does not bind.
    target.swOnOff = Utils.findRequiredViewAsType(source, R.id.sw_onoff, "field 'swOnOff'", SwitchCompat.class);
    target.swWifi = Utils.findRequiredViewAsType(source, R.id.sw_wifi, "field 'swWifi'", SwitchCompat.class);
    target.swBrightness = Utils.findRequiredViewAsType(source, R.id.sw_brightness, "field 'swBrightness'", SwitchCompat.class);
    target.swBluetooth = Utils.findRequiredViewAsType(source, R.id.sw_bluetooth, "field 'swBluetooth'", SwitchCompat.class);
    target.swSynchronized = Utils.findRequiredViewAsType(source, R.id.sw_synchronized, "field 'swSynchronized'", SwitchCompat.class);
    target.swChargingFinish = Utils.findRequiredViewAsType(source, R.id.sw_charging_finish, "field 'swChargingFinish'", SwitchCompat.class);
    target.tvStatusWifi = Utils.findRequiredViewAsType(source, R.id.tv_status_wifi, "field 'tvStatusWifi'", TextView.class);
    target.tvStatusBrightness = Utils.findRequiredViewAsType(source, R.id.tv_status_brightness, "field 'tvStatusBrightness'", TextView.class);
    target.tvStatusBluetooth = Utils.findRequiredViewAsType(source, R.id.tv_status_bluetooth, "field 'tvStatusBluetooth'", TextView.class);
    target.tvStatusSync = Utils.findRequiredViewAsType(source, R.id.tv_status_sync, "field 'tvStatusSync'", TextView.class);
    target.llSettingsCharger = Utils.findRequiredView(source, R.id.ll_setting_charger, "field 'llSettingsCharger'");
    // The close icon, the turn-on text and the toolbar menu all call the same target.click,
    // passing the tapped view as v.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'click'");
    viewClose = view;
    // Debouncing drops a second tap that arrives right after the first, so a double tap runs click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_turn_on, "method 'click'");
    viewTurnOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_menu_toolbar, "method 'click'");
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields makes a repeated unbind throw IllegalStateException instead
    // of running again.
    SmartChargerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so the activity must not read them
    // once unbind has run.
    target.llSplashCharger = null;
    target.llContent = null;
    target.imBack = null;
    target.swOnOff = null;
    target.swWifi = null;
    target.swBrightness = null;
    target.swBluetooth = null;
    target.swSynchronized = null;
    target.swChargingFinish = null;
    target.tvStatusWifi = null;
    target.tvStatusBrightness = null;
    target.tvStatusBluetooth = null;
    target.tvStatusSync = null;
    target.llSettingsCharger = null;

    // Each anonymous listener holds the activity as target. Removing the listeners means the three
    // views no longer reference it.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTurnOn.setOnClickListener(null);
    viewTurnOn = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}
