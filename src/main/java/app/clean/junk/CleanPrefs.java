/*
 * Holds junk-clean timing read once from the default shared preferences, served through a lazily
 * created shared instance. The constructor loads the last scan, clean and chat-cleanup times; the
 * due check compares time elapsed since the last clean against the clean interval, and the junk
 * check simply reuses that answer.
 */
package app.clean.junk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.litepal.LitePalApplication;

/**
 * 垃圾清理SharedPreferences封装
 */
public class CleanPrefs {

    public static CleanPrefs instance;
    public long cleanInterval;
    public long scanValidPeriod; // how long a finished scan stays fresh

    public long lastCleanTime; // 上一次清理时间
    public Context context;
    public long lastJunkTime;
    public long lastScanTime;
    public long lastWechatCleanTime; 
    public SharedPreferences prefs;

    public CleanPrefs() {
        Context context = LitePalApplication.getContext();
        this.context = context;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = defaultSharedPreferences;
        // A missing key reads as 0, so an install that never scanned or cleaned measures elapsed
        // time from the epoch.
        this.lastScanTime = defaultSharedPreferences.getLong("key_last_scan_time", 0);
        this.lastCleanTime = this.prefs.getLong("key_last_clean_time", 0);
        this.lastWechatCleanTime = this.prefs.getLong("key_last_clean_wechat_junk_time", 0);
    }

    public static CleanPrefs getInstance() {
        if (instance == null) {
            instance = new CleanPrefs();
        }
        return instance;
    }

    public boolean isCleanDue() {
        // Example: last clean at 1,000 ms, interval 500 ms, now 1,600 ms gives 600 > 500, so due;
        // exactly 500 elapsed is not yet due.
        return System.currentTimeMillis() - this.lastCleanTime > this.cleanInterval;
    }

    /**
     * Junk has grown again once a clean is due; right after a clean there is none to look for.
     */
    public boolean hasJunk() {
        return isCleanDue();
    }
}
