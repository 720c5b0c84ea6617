package app.clean.junk.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.AppActivity;
import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.receiver.BatteryStatusReceiver;
import com.telvorix.wifi.receiver.PackageRecerver;
import com.telvorix.wifi.receiver.ScreenStateWatcher;
import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;
import com.telvorix.wifi.utils.Config;

import java.util.HashMap;

import app.main.module.settings.AppSettings;
import app.util.AppUtils;
import app.core.main.log.AdLogger;
import app.feature.flow.stats.EventReporter;
import app.sdk.ad.channel.ChannelUtil;
import app.base.common.util.CommonUtils;

import org.litepal.LitePalApplication;

/**
 * Owns the timing rules for the clean-RAM popup and listens for screen, unlock and home-key events
 * that may trigger it.
 */
public class RamCleanManager implements ScreenStateWatcher.Callback, CleanMasterApp.AppStateListener{

    public Context context;
    public static RamCleanManager instance;
    public PopupIntervals config;
    public long lastShowTime = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean monitorStarted = false;
    public int popupCount;
    public BatteryStatusReceiver batteryReceiver;
    public PackageRecerver packageReceiver;
    public NotifyConfig notifyConfig = new NotifyConfig();

    /** The popup's close control closes it in closeProbability % of the taps, else acts as its button. */
    public static class NotifyConfig {
        public int closeProbability = 100;
    }

    public RamCleanManager(Context context) {
        this.context = context;
        PopupIntervals timeAppConfig = new PopupIntervals();
        this.config = timeAppConfig;
        // All of these values are compared against elapsed milliseconds, e.g. 1200000 / 10 =
        // 120000 ms (2 min), 12600000 / 10 = 21 min, 12000000 / 10 = 20 min and 3000000 / 10 = 5
        // min.
        timeAppConfig.firstShowDelay  = 1200000 / 10;
        timeAppConfig.retryDelay      = 0;
        timeAppConfig.afterCleanDelay = 12600000/ 10;
        timeAppConfig.afterClickDelay = 12000000/ 10;
        timeAppConfig.afterShowDelay  = 3000000 / 10;
        timeAppConfig.fileCount   = 1000    / 10;
        timeAppConfig.folderCount = 6000000    / 10;
        timeAppConfig.interval    = 6000000    / 10;
        // The delay time is read back from prefs, so a delay set before a restart still holds the
        // popup back.
        this.lastShowTime = AppSettings.prefs.getLong("delay_clean_ram_time", 0);
    }

    /**
     * The first call creates the shared instance with the application context.
     */
    public static RamCleanManager getInstance() {
        if (instance == null) {
            instance = new RamCleanManager(LitePalApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onScreenOff() {
        // Checks 500 ms later on the main looper, so the decision uses state as it is after the
        // event.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (RamCleanManager.getInstance().shouldShowCleanRamPopup(true, false)) {
                    RamCleanManager.getInstance().showCleanRamPopup();
                }
            }
        }, 500);
    }

    @Override
    public void onUserPresent() {
        this.handler.postDelayed(new Runnable() {
            public void run() {
                if (RamCleanManager.getInstance().shouldShowCleanRamPopup(true, false)) {
                    RamCleanManager.getInstance().showCleanRamPopup();
                }
            }
        }, 500);
    }

    @Override
    public void onScreenMonitorTimer(boolean screenOn) {
        if (!this.monitorStarted) {
            EventReporter.onEvent("service_start_monitor", null);
            this.monitorStarted = true;
        }
    }

    @Override
    public void onScreenStatusChanged(boolean screenOff) {
        if (!ChannelUtil.isZb2()) {
            if (screenOff) {
                InfoLockerActivity.showLocker();
                EventReporter.onEvent("show_info_locker", null);
            }
        }
    }


    public void registerReceivers() {
        ScreenStateWatcher.getInstance().addCallback(this);
        CleanMasterApp.instance.addListener(this);

        // The null checks stop a second call from registering the same receivers again.
        if (this.batteryReceiver == null) {
            this.batteryReceiver = new BatteryStatusReceiver();
            BatteryStatusReceiver batteryStatusReceiver = this.batteryReceiver;
            Context appContext = LitePalApplication.getContext();
            if (batteryStatusReceiver == null) {
                throw null;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            intentFilter.addAction("android.intent.action.BATTERY_LOW");
            intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // Registered on the application context, so the receivers do not depend on any
            // activity being alive.
            appContext.registerReceiver(batteryStatusReceiver, intentFilter);
        }

        if (this.packageReceiver == null) {
            this.packageReceiver = new PackageRecerver();
            PackageRecerver packageRecerver = this.packageReceiver;
            Context appContext2 = LitePalApplication.getContext();
            if (packageRecerver == null) {
                throw null;
            }
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter2.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter2.addDataScheme("package");
            appContext2.registerReceiver(packageRecerver, intentFilter2);
        }
        EventReporter.onEvent("cleanram_init", null);
    }

    public void showCleanRamPopup() {
        long currentTimeMillis = System.currentTimeMillis();

        // A lastShowTime of 0 means no delay is set. Otherwise the popup is held back until 2 * 60
        // * 1000 = 120000 ms have passed since the delay was set.
        if (!(lastShowTime == 0 || currentTimeMillis - lastShowTime >= 2 * 60 * 1000)) {
            AdLogger.d(
                    "CleanJunk", "延迟了弹出时间，不弹出");
            return;
        }

        // Clears the delay and resets the shown, cleaned, clicked and closed flags, so the next
        // decision treats this as a fresh show.
        setDelayCleanRamTime(false);
        AppSettings.prefs.edit().putLong(
                "show_clean_ram_time", currentTimeMillis).apply();
        AppSettings.setShowSucceeded(false);
        AppSettings.setCleaned(false);
        AppSettings.setClicked(false);
        AppSettings.setClosed(false);
        CleanRamNotifyActivity.launch(1);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("notify_type_new", "1");
        EventReporter.onEvent("show_clean_ram", hashMap);
    }

    public void setDelayCleanRamTime(boolean isDelay) {
        if (isDelay) {
            this.lastShowTime = System.currentTimeMillis();
            CommonUtils.putLong(AppSettings.prefs, "delay_clean_ram_time", this.lastShowTime);
        } else {
            this.lastShowTime = 0;
            CommonUtils.putLong(AppSettings.prefs, "delay_clean_ram_time", this.lastShowTime);
        }
    }

    // Decides whether the clean-RAM popup is due, based on the recorded show, click, close and clean times
    public boolean shouldShowCleanRamPopup(boolean screenOn, boolean appInForeground) {
        // Nothing is shown on channel Zb2, while the screen is off or locked, or while the app is in front.
        if (!ChannelUtil.isZb2() && screenOn && !AppUtils.isScreenLocked() && !appInForeground) {
            Activity curActivity = CleanMasterApp.activityTracker.getCurrentActivity();
            // No popup is shown over the info locker or the ad activity.
            if (curActivity != null && ((curActivity instanceof InfoLockerActivity) || (curActivity instanceof AppActivity))) {
                return false;
            }

            long currentTimeMillis = System.currentTimeMillis();
            // This gate comes first. Within 21 min of the last phone boost, every branch below is
            // skipped.
            if (currentTimeMillis - AppSettings.getLastUseTime(Config.FUNCTION.PHONE_BOOST) < this.config.afterCleanDelay) {
                return false;
            }
            // The branches are checked in order: never shown, shown but not confirmed, not
            // clicked, clicked but not cleaned, and cleaned. Only the first matching state
            // decides.
            if (AppSettings.getShowTime() == 0) {
                // On the first show, at least 2 min must have passed since the first launch.
                if (currentTimeMillis - AppSettings.getFirstLaunchTime() >= this.config.firstShowDelay) {
                    AdLogger.d(
                            "CleanJunk", "首次弹内存不足弹框");
                    return true;
                }
            } else if (!AppSettings.isShowSucceeded()) {
                // retryDelay is 0, so an unconfirmed show is retried at the next check.
                if (currentTimeMillis - AppSettings.getShowTime() >= this.config.retryDelay) {
                    AdLogger.d(
                            "CleanJunk","展示失败，再次尝试：");
                    EventReporter.onEvent("show_clean_ram_failed", null);
                    return true;
                }
            } else if (!AppSettings.isClicked()) {
                if (AppSettings.isClosed()) {
                    // If the popup was closed, the 5 min are counted from the close. Otherwise
                    // they are counted from the show.
                    if (currentTimeMillis - AppSettings.prefs.getLong("close_clean_ram_time", 0) >= this.config.afterShowDelay) {
                        AdLogger.d(
                                "CleanJunk","点击关闭后再次弹出");
                        return true;
                    }
                } else if (currentTimeMillis - AppSettings.getShowTime() >= this.config.afterShowDelay) {
                    AdLogger.d(
                            "CleanJunk","没有点击弹框且没有关闭，再次尝试");
                    return true;
                }
            } else if (!AppSettings.isCleaned()) {
                // After a click without a clean, the popup waits 20 min from the click.
                if (currentTimeMillis - AppSettings.prefs.getLong("click_clean_ram_time", 0) >= this.config.afterClickDelay) {
                    AdLogger.d(
                            "CleanJunk","没有清理内存，再次尝试");
                    return true;
                }
            } else if (currentTimeMillis - AppSettings.prefs.getLong("clean_ram_time", 0) >= this.config.afterCleanDelay) {
                AdLogger.d(
                        "CleanJunk","清理了内存，一段时间后再次弹出");
                return true;
            }
        }
        return false;
    }


    @Override
    public void onHomeKeyPressed(String reason) {

        if (getInstance().shouldShowCleanRamPopup(true, false)) {
            getInstance().showCleanRamPopup();
        }

        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(reason)) {
            map.put("home_reason", reason);
        } else {
            // The literal "null" is sent so that the event always carries a home_reason value.
            map.put("home_reason", "null");
        }
        EventReporter.onEvent("service_home", map);

    }
}
