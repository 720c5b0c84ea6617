package app.core.lib.config;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import app.main.module.settings.AppSettings;

import org.litepal.LitePalApplication;

/**
 * The app's start-up environment, kept in the default SharedPreferences: whether the SDKs may
 * start (privacy agreed, phone-state permission granted), the new-user flag and the install time.
 */
public class EnvironmentConfig {
    /**
     * Null until init runs; every getter below reads it.
     */
    public static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // AppSettings uses the same file; bind it to this start's context.
        AppSettings.context = context.getApplicationContext();
        // All three AppSettings names point at this one instance, so a write through any of them
        // is seen through the others.
        AppSettings.prefs = AppSettings.preferences = AppSettings.sharedPreferences = prefs;
    }

    /** True once the user has agreed to the privacy terms (PrivacyAgreeCallback). */
    public static boolean isInitAllowed() {
        return prefs.getBoolean("agree_privacy", false);
    }

    public static boolean isPermissionGranted() {
        // Checked on each call, so a permission granted later counts at once.
        return ContextCompat.checkSelfPermission(LitePalApplication.getContext(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNewUser() {
        // Defaults to true: a user counts as new until setNewUser(false) is saved.
        return prefs.getBoolean("new_user", true);
    }

    public static void setNewUser(boolean newUser) {
        prefs.edit().putBoolean("new_user", newUser).apply();
    }

    public static long getInstallTime() {
        // 0 means no install time has been saved yet.
        return prefs.getLong("install_time", 0L);
    }

    public static void setInstallTime(long time) {
        prefs.edit().putLong("install_time", time).apply();
    }
}
