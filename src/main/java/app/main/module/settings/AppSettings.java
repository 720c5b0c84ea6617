/*
 * Each getter falls back to a fixed default when its key was never written (0 for times, true for
 * the first splash, false for the clean-RAM flags), and each setter writes through apply, so the
 * new value is readable at once while the disk write happens later. The CleanRam-prefixed methods
 * read and write the same keys as their short-named twins, and the start and first-launch times
 * both come from EnvironmentConfig.
 */
package app.main.module.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.telvorix.wifi.model.LstPkgNameTaskInfo;
import com.telvorix.wifi.utils.Config;

import java.util.ArrayList;

import app.core.lib.config.EnvironmentConfig;

import org.litepal.LitePalApplication;

/**
 * The app's settings store: the default SharedPreferences (under three field names) and the named
 * settings kept in it. EnvironmentConfig.init binds the fields again on each app start.
 */
public class AppSettings {
    /**
     * Read once when the class is initialized, so LitePal's context must already be set before any
     * member of AppSettings is first touched.
     */
    public static Context context = LitePalApplication.getContext();
    public static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * All three fields point at the same object; being separate fields, each has to be rebound on
     * its own.
     */
    public static SharedPreferences preferences = prefs;
    public static SharedPreferences sharedPreferences = prefs;

    /** The time the app first started: the install time the app's start stores once. */
    public static long getStartTime() {
        return EnvironmentConfig.getInstallTime();
    }

    public static long getFirstLaunchTime() {
        return getStartTime();
    }

    public static long getLastUseTime(Config.FUNCTION function) {
        // The key is "last use time " followed by the enum constant's name; 0 means that
        // function's use was never recorded.
        return prefs.getLong("last use time " + function.name(), 0L);
    }

    public static void setWhiteListVirus(ArrayList<String> list) {
        // The package names are stored as the JSON of a LstPkgNameTaskInfo wrapping the list,
        // under one string key.
        prefs.edit().putString("list app white list virus", new Gson().toJson(new LstPkgNameTaskInfo(list))).apply();
    }

    public static void setTimeAlarmPhoneBoost(long time) {
        prefs.edit().putLong("time alarm phone boost", time).apply();
    }

    public static void setRepeatInterval(long interval) {
        prefs.edit().putLong("repeat interval", interval).apply();
    }

    public static boolean isFirstSplash() {
        // True until setFirstSplash(false) has been stored.
        return prefs.getBoolean("first splash", true);
    }

    public static void setFirstSplash(boolean first) {
        prefs.edit().putBoolean("first splash", first).apply();
    }

    /** When the clean-RAM popup was last shown (RamCleanManager writes show_clean_ram_time). */
    public static long getShowTime() {
        // 0 when the popup time was never written.
        return prefs.getLong("show_clean_ram_time", 0L);
    }

    public static boolean isShowSucceeded() {
        return prefs.getBoolean("clean ram show succeeded", false);
    }

    public static void setShowSucceeded(boolean succeeded) {
        prefs.edit().putBoolean("clean ram show succeeded", succeeded).apply();
    }

    public static boolean isClicked() {
        return prefs.getBoolean("clean ram clicked", false);
    }

    public static void setClicked(boolean clicked) {
        prefs.edit().putBoolean("clean ram clicked", clicked).apply();
    }

    public static boolean isClosed() {
        return prefs.getBoolean("clean ram closed", false);
    }

    public static void setClosed(boolean closed) {
        prefs.edit().putBoolean("clean ram closed", closed).apply();
    }

    public static boolean isCleaned() {
        return prefs.getBoolean("clean ram cleaned", false);
    }

    public static void setCleaned(boolean cleaned) {
        prefs.edit().putBoolean("clean ram cleaned", cleaned).apply();
    }

    /**
     * Same key as isClicked.
     */
    public static boolean isCleanRamClicked() {
        return isClicked();
    }

    public static void setCleanRamClicked(boolean clicked) {
        setClicked(clicked);
    }

    public static boolean isCleanRamClosed() {
        return isClosed();
    }

    public static void setCleanRamClosed(boolean closed) {
        setClosed(closed);
    }
}
