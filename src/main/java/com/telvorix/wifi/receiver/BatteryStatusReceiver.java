/*
 * Records the charger plug state in preferences. While not charging, each battery-change broadcast
 * can open the RAM-clean prompt (type 3): this happens when the computed level is exactly 20 or 10
 * and the configured interval has passed since the last such prompt. The battery branch reads the
 * power-connected flag that the plug broadcasts write.
 */
package com.telvorix.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.telvorix.wifi.model.BatteryInfo;
import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;

import java.util.HashMap;

import app.main.module.settings.AppSettings;
import app.clean.junk.stats.RamCleanManager;
import app.sdk.ad.channel.ChannelUtil;
import app.base.common.util.CommonUtils;
import app.feature.flow.stats.EventReporter;

public class BatteryStatusReceiver extends BroadcastReceiver {

    /**
     * Overwritten field by field on every battery change, so it holds only the most recent
     * readings.
     */
    public BatteryInfo batteryInfo = new BatteryInfo();

    @Override public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {

            batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryInfo.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            batteryInfo.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            batteryInfo.technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            batteryInfo.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // Converts the raw level to a percentage with integer division: level 45 on scale 50
            // gives 4500 / 50 = 90.
            final int level = batteryInfo.level * 100 / batteryInfo.scale;
            final boolean charging = AppSettings.prefs.getBoolean("power connected", false);
            if (charging) {
                return;
            }

            final RamCleanManager manager = RamCleanManager.getInstance();

            boolean show = false;
            // Requires equality with 20 or 10, so a drop that skips those exact values shows
            // nothing. The saved timestamp throttles repeats in milliseconds: an interval of
            // 3600000 allows at most one prompt per hour.
            if (!ChannelUtil.isZb2() && !AppSettings.prefs.getBoolean("power connected", false) &&
                    System.currentTimeMillis() - AppSettings.prefs.getLong("battery_notify_lower_time", 0) >= manager.config.interval &&
                    (level == 20 || level == 10)) {
                // popupCount records which threshold fired: 1 for 20 percent, 2 for 10 percent.
                if (level == 20) {
                    manager.popupCount = 1;
                } else if (level == 10) {
                    manager.popupCount = 2;
                }
                show = true;
            }
            if (show) {
                CleanRamNotifyActivity.launch(3);
                long timestamp = System.currentTimeMillis();
                // Saving the time right after the launch starts the throttle window from this
                // prompt.
                AppSettings.prefs.edit().putLong("battery_notify_lower_time", timestamp).apply();
                HashMap<String, Object> data = new HashMap<>();
                data.put("notify_type_new", "3");
                EventReporter.report("show_clean_ram", data);
            }
        } else if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
            // Only these two branches write the flag that the battery branch reads to stay silent
            // while charging.
            CommonUtils.putBoolean(AppSettings.prefs, "power connected", true);
        } else if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            CommonUtils.putBoolean(AppSettings.prefs, "power connected", false);
        }
    }
}
