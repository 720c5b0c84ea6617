/*
 * Handles the repeating alarm broadcast. It keeps the CPU briefly awake and restarts
 * ServiceManager when the alarm asks for it and the service is not running. It then runs one
 * reminder check, chosen by the first boolean flag set in the extras. The boost, cooler and
 * battery checks re-save their alarm for 30 minutes and start a background task; its callback
 * posts a notification only when a threshold is crossed and AlarmScheduler reports alarms enabled.
 * The junk-file check re-saves with the reminder interval and notifies at once.
 */
package com.telvorix.wifi.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

import com.telvorix.wifi.service.ServiceManager;

import app.feature.notification.NotificationHelper;
import app.core.feature.task.MemoryUsageTask;
import app.core.feature.task.BatteryValueTask;
import app.main.module.settings.AppSettings;
import app.util.AppUtils;
import app.base.common.alarm.AlarmConfig.AlarmScheduler;

public class AlarmReceiver extends BroadcastReceiver {

    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals("com.app.action.alarmmanager")) {
            ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NAG").acquire(10 * 1000L);
            // The partial wake lock taken just above releases itself after 10 000 ms, keeping the
            // CPU running while the checks below are started.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Check whether ServiceManager is currently running
                boolean alive = false;
                // Walks every running service reported by ActivityManager and matches by class
                // name, so alive is true only if ServiceManager is listed.
                for (ActivityManager.RunningServiceInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                    if (ServiceManager.class.getName().equals(info.service.getClassName())) {
                        alive = true;
                        break;
                    }
                }
                // A restart happens only when the service is absent and the alarm carries
                // action_repeat_service; any leftover static instance is torn down first, with
                // exceptions from its onDestroy ignored.
                if (!alive && bundle.getBoolean("action_repeat_service", false)) {
                    try {
                        if (ServiceManager.instance != null) {
                            ServiceManager.instance.onDestroy();
                        }
                    } catch (Exception e) {
                    }
                    Intent serviceIntent = new Intent(context, ServiceManager.class);
                    // From API 26 the start goes through startForegroundService; earlier versions
                    // use a plain startService.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(context, serviceIntent);
                    } else {
                        context.startService(new Intent(context, ServiceManager.class));
                    }
                }

                // The flags are tested in order, so if several are true only the first matching
                // branch runs.
                if (bundle.getBoolean("alarm phone boost")) {
                    AppSettings.setRepeatInterval(1800000L);
                    AlarmScheduler.saveAlarm(context, "alarm phone boost", 1800000L);
                    new MemoryUsageTask((used, total) -> {
                        // Usage is turned into a percentage: used 3 and total 4 give 75, which is
                        // above 70, so notification 10004 is shown.
                        if (((float)used / total) * 100 > 70 && AlarmScheduler.isEnabled()) {
                            NotificationHelper.getInstance().showAlarmNotification(context, 10004);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (bundle.getBoolean("alarm cpu cooler")) {
                    // Re-saves the same 30-minute alarm (1800000 ms) as the phone boost branch.
                    AppSettings.setRepeatInterval(1800000L);
                    AlarmScheduler.saveAlarm(context, "alarm cpu cooler", 1800000L);
                    new BatteryValueTask(context, "temperature", temperature -> {
                        // A reading above 40 triggers notification 10005; a reading of exactly 40
                        // does not.
                        if (temperature > 40 && AlarmScheduler.isEnabled()) {
                            NotificationHelper.getInstance().showAlarmNotification(context, 10005);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (bundle.getBoolean("alarm battery save")) {
                    AppSettings.setRepeatInterval(1800000L);
                    AlarmScheduler.saveAlarm(context, "alarm battery save", 1800000L);
                    new BatteryValueTask(context, "level", level -> {
                        // A level below 20 triggers notification 10006; at exactly 20 nothing is
                        // shown.
                        if (level < 20 && AlarmScheduler.isEnabled()) {
                            NotificationHelper.getInstance().showAlarmNotification(context, 10006);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (bundle.getBoolean("alarm junk file")) {
                    // Reschedules with AppUtils.getReminderInterval(false) instead of the fixed 30
                    // minutes, and shows notification 10007 without measuring anything.
                    AlarmScheduler.saveAlarm(context, "alarm junk file", AppUtils.getReminderInterval(false));
                    if (AlarmScheduler.isEnabled()) {
                        NotificationHelper.getInstance().showAlarmNotification(context, 10007);
                    }
                } else if (bundle.getBoolean("alarm_one_minute")) {
                }
            }
        }
    }
}
