package app.data.local.config;

import androidx.core.app.NotificationManagerCompat;

import com.telvorix.wifi.CleanMasterApp;

public class AppConfig {

    public static class NotificationAccess {

        /** The notification cleaner is on: the user has given this app notification access. */
        public static boolean isEnabled() {
            // Reads the system's list of enabled listeners on each call and looks for this app's
            // own package name.
            return NotificationManagerCompat.getEnabledListenerPackages(CleanMasterApp.instance)
                    .contains(CleanMasterApp.instance.getPackageName());
        }
    }
}
