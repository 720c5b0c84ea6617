package app.base.common.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.telvorix.wifi.receiver.AlarmReceiver;

import org.litepal.LitePalApplication;

/**
 * The app's one alarm scheduler.
 */
public class AlarmConfig {

    public static class AlarmScheduler {

        /**
         * After delay ms, AlarmReceiver (declared in the manifest, so it is reached while the
         * service is down) gets "com.app.action.alarmmanager" with the boolean extra key = true.
         * One alarm per key: scheduling a key again replaces its alarm.
         */
        public static void schedule(Context context, String key, long delay) {
            Intent intent = new Intent("com.app.action.alarmmanager");
            intent.setClass(context, AlarmReceiver.class);
            intent.putExtra(key, true);
            // The request code is the key's hash, so each key has its own PendingIntent.
            // FLAG_UPDATE_CURRENT swaps the extras of an existing one. Two keys with equal hashes
            // would share one alarm.
            PendingIntent operation = PendingIntent.getBroadcast(context, key.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Wall-clock time with wakeup, so the alarm wakes the device. The system may deliver
            // it later than asked.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, operation);
        }

        /**
         * Same as schedule, under another name.
         */
        public static void saveAlarm(Context context, String key, long delay) {
            schedule(context, key, delay);
        }

        /** Whether the app may post notifications. */
        public static boolean isEnabled() {
            return NotificationManagerCompat.from(LitePalApplication.getContext()).areNotificationsEnabled();
        }
    }
}
