/*
 * Keeps a foreground service running that shows a custom notification with shortcut buttons,
 * restores reminder alarms and reacts to screen and system-dialog events. onCreate and
 * onStartCommand both call setupNotification. Its static instance guard means the channel, the
 * click receiver and the foreground notification are set up once per service object, and onDestroy
 * clears that guard. Button taps reach clickReceiver, which maps the view id to a feature and
 * opens the app through doOpenMainActivity. The RAM-clean popup is checked from unlockReceiver for
 * the d2 A/B group and from onScreenMonitorTimer for everyone else.
 */
package com.telvorix.wifi.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.receiver.AlarmReceiver;
import com.telvorix.wifi.receiver.ScreenStateWatcher;
import com.telvorix.wifi.screen.cleanNotification.NotificationCleanActivity;
import com.telvorix.wifi.screen.allatix.AllaTixActivity;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.phoneboost.PhoneBoostActivity;
import com.telvorix.wifi.screen.splash.SplashActivity;
import com.telvorix.wifi.utils.Config;

import java.util.HashMap;
import java.util.Random;

import app.main.module.settings.AppSettings;
import app.util.AppUtils;
import app.clean.junk.stats.RamCleanManager;
import app.feature.notification.NotificationHelper;
import app.feature.flow.stats.EventReporter;
import app.core.main.log.AdLogger;
import app.sdk.ad.channel.ChannelUtil;
import app.base.common.alarm.AlarmConfig.AlarmScheduler;
import app.base.common.util.CommonUtils;

/**
 * Foreground service that holds the persistent notification, schedules the reminder alarms, reacts
 * to screen callbacks from ScreenStateWatcher and schedules its own restart after being destroyed or
 * having its task removed.
 */
public class ServiceManager extends Service implements ScreenStateWatcher.Callback {

    /**
     * Static handle to the running service, set by the first setupNotification call and reset to
     * null in onDestroy; it also serves as the guard that lets setupNotification do its work only
     * once.
     */
    public static ServiceManager instance = null;
    /**
     * Per-object flag, so service_start_monitor is logged only on the first monitor tick after
     * this object is created.
     */
    public boolean monitorStarted = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Handles taps on the notification buttons; setupNotification registers it for one custom
     * action, and onDestroy unregisters it.
     */
    public BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Config.FUNCTION function = null;
            // Becomes true when the screen for the tapped button is already the top activity; the
            // open step reads it only while the app is in the foreground.
            boolean alreadyOnTop = false;

            // A missing extra gives -1, which matches no case. Then function stays null and
            // alreadyOnTop stays false, so the app opens on its default screen.
            switch (intent.getIntExtra("extra_click_button", -1)) {
                // The text area sets no function, so the app opens without a "data open function"
                // extra; it counts as on top when MainActivity is.
                case R.id.ll_text:
                    if (CleanMasterApp.instance.getTopActivity() instanceof MainActivity) {
                        alreadyOnTop = true;
                    }
                    break;
                case R.id.ll_cleanup:
                    function = Config.FUNCTION.JUNK_FILES;
                    if (CleanMasterApp.instance.getTopActivity() instanceof AllaTixActivity) {
                        alreadyOnTop = true;
                    }
                    break;
                case R.id.ll_boost:
                    function = Config.FUNCTION.PHONE_BOOST;
                    if (CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity) {
                        alreadyOnTop = true;
                    }
                    break;
                // Cooldown and pin map to their own functions but use the same PhoneBoostActivity
                // check as the boost button.
                case R.id.ll_cooldown:
                    function = Config.FUNCTION.CPU_COOLER;
                    if (CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity) {
                        alreadyOnTop = true;
                    }
                    break;
                case R.id.ll_pin:
                    function = Config.FUNCTION.POWER_SAVING;
                    if (CleanMasterApp.instance.getTopActivity() instanceof PhoneBoostActivity) {
                        alreadyOnTop = true;
                    }
                    break;
                case R.id.tv_clean_spam:
                    function = Config.FUNCTION.NOTIFICATION_MANAGER;
                    if (CleanMasterApp.instance.getTopActivity() instanceof NotificationCleanActivity) {
                        alreadyOnTop = true;
                    }
                    break;
            }
            // Open the app unless the requested screen is already on top
            if(CleanMasterApp.inForeground ? !alreadyOnTop : true) {
                // Reached every time while the app is in the background, whatever alreadyOnTop
                // says. Example: boost is tapped while the app is in the foreground and
                // PhoneBoostActivity is on top, so nothing opens, but the dialog broadcast below
                // is still sent.
                doOpenMainActivity(function);
            }
            // Collapses the notification shade. unlockReceiver listens for this same action, so it
            // also gets this broadcast, and with no reason extra it logs service_home with
            // home_reason "null".
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    };
    /**
     * Public switch read only in onDestroy; while it stays true, each destroy schedules the
     * action_repeat_service alarm.
     */
    public boolean restartOnDestroy = true;
    /**
     * Created and registered lazily in onStartCommand, then unregistered and set to null in
     * onDestroy, so null means it is not registered.
     */
    public AlarmReceiver alarmReceiver;
    /**
     * Assigned only on Android O and later inside setupNotification, so it stays null on older
     * releases.
     */
    public NotificationManager notificationManager;
    /**
     * Fires on system-dialog close and on user unlock. Every dialog close is logged with its
     * reason, and the d2 group also gets the RAM-clean popup check on both events.
     */
    private BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        private String reasonExtraKey = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                if (AppUtils.getAbTestType().equals("d2")) {
                    // Passes the fixed arguments true and false, whereas onScreenMonitorTimer
                    // passes the live screen and foreground state.
                    if (RamCleanManager.getInstance().shouldShowCleanRamPopup(true, false)) {
                        RamCleanManager.getInstance().showCleanRamPopup();
                    }
                    AdLogger.log(
                            "ServiceManager", "Splash ACTION_CLOSE_SYSTEM_DIALOGS intent: " + reason
                    );
                }

                // An absent or empty reason is logged as the literal string "null", so the key is
                // always present.
                HashMap<String, Object> params = new HashMap<String, Object>();
                if (!TextUtils.isEmpty(reason)) {
                    params.put("home_reason", reason);
                } else {
                    params.put("home_reason", "null");
                }
                EventReporter.logEvent("service_home", params);
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                if (AppUtils.getAbTestType().equals("d2")) {
                    if (RamCleanManager.getInstance().shouldShowCleanRamPopup(true, false)) {
                        RamCleanManager.getInstance().showCleanRamPopup();
                    }
                    AdLogger.log("ServiceManager", "action user present check");
                }
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null gives bindService clients no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Does the full setup at creation; the later call in onStartCommand then finds instance
        // already set and returns at once.
        setupNotification();
        ScreenStateWatcher.getInstance().addCallback(this);
        IntentFilter unlockFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        unlockFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(unlockReceiver, unlockFilter);

        // Each of the three alarms is rescheduled only when its stored time is nonzero, and a
        // fresh random delay then replaces that stored value.
        if (AppSettings.preferences.getLong("time alarm phone boost", 0) != 0) {
            // nextInt(30) gives 0 to 29 whole minutes in milliseconds: a draw of 7 gives 7*60*1000
            // = 420000, and the largest, 29, gives 1740000, which fits in an int.
            long delay = new Random().nextInt(30) * 60 * 1000;
            AppSettings.setTimeAlarmPhoneBoost(delay);
            AlarmScheduler.schedule(this, "alarm phone boost", delay);
        }
        if (AppSettings.preferences.getLong("time alarm cpu cooller", 0) != 0) {
            long delay = new Random().nextInt(30) * 60 * 1000;
            // Stores the new delay under the key just checked; a draw of 0 stores 0, so the check
            // above skips this alarm on the next onCreate.
            CommonUtils.putLong(AppSettings.preferences, "time alarm cpu cooller", delay);
            AlarmScheduler.schedule(this, "alarm cpu cooler", delay);
        }
        if (AppSettings.preferences.getLong("time alarm battery save", 0) != 0) {
            long delay = new Random().nextInt(30) * 60 * 1000;
            CommonUtils.putLong(AppSettings.preferences, "time alarm battery save", delay);
            AlarmScheduler.schedule(this, "alarm battery save", delay);
        }

        // The junk-file reminder is gated by an int setting and uses a computed interval instead
        // of a random delay.
        if (AppSettings.preferences.getInt("reminder junk file", 0) != 0) {
            AlarmScheduler.schedule(this, "alarm junk file", AppUtils.getReminderInterval(true));
        }

        EventReporter.logEvent("service_start", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the empty catch absorbs that.
            unregisterReceiver(unlockReceiver);
            unregisterReceiver(clickReceiver);
        } catch (Exception e) {
        }
        ScreenStateWatcher.getInstance().removeCallback(this);
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
            alarmReceiver = null;
        }

        // Clearing the static guard lets the next service object run setupNotification in full.
        instance = null;

        // Schedule a restart of the service
        if (restartOnDestroy) {
            AlarmScheduler.schedule(this, "action_repeat_service", 1000);
        }
        EventReporter.logEvent("service_ondestroy", null);

    }

    @Override
    public void onScreenMonitorTimer(boolean screenOn) {
        if (!monitorStarted) {
            EventReporter.logEvent("service_start_monitor", null);
            monitorStarted = true;
        }

        // For the d2 group the popup is handled in unlockReceiver, so here the timer only logs the
        // first tick.
        if (AppUtils.getAbTestType().equals("d2")) {
            return;
        }
        if (RamCleanManager.getInstance().shouldShowCleanRamPopup(screenOn, CleanMasterApp.inForeground)) {
            RamCleanManager.getInstance().showCleanRamPopup();
        }
    }

    @Override
    public void onScreenStatusChanged(boolean isOff) {
        // Only a screen-off event on a channel other than zb2 launches InfoLockerActivity;
        // screen-on changes do nothing.
        if (!ChannelUtil.isZb2() && isOff) {
            InfoLockerActivity.launch();
            EventReporter.logEvent("show_info_locker", null);

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        setupNotification();
        // The null check keeps repeated start commands from registering a second AlarmReceiver.
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.app.action.alarmmanager");
            registerReceiver(alarmReceiver, filter);
        }

        EventReporter.logEvent("service_onstartcommand", null);
        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the app's task is removed and schedules the same alarm as onDestroy, whatever
        // restartOnDestroy holds.
        AlarmScheduler.schedule(this, "action_repeat_service", 1000);
        super.onTaskRemoved(rootIntent);
    }

    public final void setupNotification() {
        if (instance == null) {
            instance = this;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String appName = getString(R.string.app_name);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Channel id "1000" has to match the builder's channel and the id deleted when the
                // notification is hidden; on O and later, IMPORTANCE_LOW governs and the builder's
                // PRIORITY_MAX has no effect.
                NotificationChannel channel = new NotificationChannel("1000", appName, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }

            // Five buttons get click intents here, each built for its own view id, and
            // clickReceiver's switch matches against those ids.
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_manager);

            remoteViews.setOnClickPendingIntent(R.id.ll_text, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_text));
            remoteViews.setOnClickPendingIntent(R.id.ll_cleanup,
                    NotificationHelper.getInstance().createClickIntent(this, R.id.ll_cleanup));
            remoteViews.setOnClickPendingIntent(R.id.ll_boost, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_boost));
            remoteViews.setOnClickPendingIntent(R.id.ll_cooldown, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_cooldown));
            remoteViews.setOnClickPendingIntent(R.id.ll_pin, NotificationHelper.getInstance().createClickIntent(this, R.id.ll_pin));

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com_telvorix_wifi_acction_click_notification");

            try {
                // Unregistering first means a repeated setup cannot leave the receiver registered
                // twice; on the first run the catch absorbs the not-registered exception.
                unregisterReceiver(clickReceiver);
            } catch (Exception e) {
            }

            registerReceiver(clickReceiver, intentFilter);

            startForeground(1000, new NotificationCompat.Builder(this, "1000")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.logo_tzl)
                    .setCustomContentView(remoteViews)
                    .setSound(null)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build()
            );

            // The preference defaults to true, so the notification stays unless it was turned off;
            // in that case it is removed right after startForeground and its channel is deleted.
            if (!AppSettings.preferences.getBoolean("show hide notification manager", true)) {
                stopForeground(true);
                // The manager is null below O, so the cancel is skipped there, but
                // stopForeground(true) has already removed the notification.
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.deleteNotificationChannel("1000");
                    }
                    notificationManager.cancel(1000);
                }
            }
        }
    }

    private void doOpenMainActivity(Config.FUNCTION function) {
        Intent intent = null;
        // In the foreground the app goes straight to MainActivity; otherwise it starts through
        // SplashActivity.
        if (CleanMasterApp.inForeground) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, SplashActivity.class);
        }

        // NEW_TASK is needed to start an activity from a Service context, and CLEAR_TOP drops any
        // activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Null for a text-area tap or an unmatched id, so no function extra is sent.
        if (function != null) {
            intent.putExtra("data open function", function.id);
        }

        startActivity(intent);
    }
}
