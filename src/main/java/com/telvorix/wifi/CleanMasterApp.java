/*
 * Sets up the application process and tracks its activities. attachBaseContext forces debug
 * logging off and hands the context to the ad helpers. onCreate then loads config, reports startup
 * events, stores the install time, and uses shouldInitSdks to decide whether initSdks runs now. In
 * the main process it also registers receivers, posts a notification, starts a service two seconds
 * later, schedules a worker and installs ActivityLifecycleTracker. The tracker counts started
 * activities to keep inForeground current and relaunches SplashActivity when the app returns from
 * the background. HomeAndUnlockReceiver forwards home-key and unlock broadcasts to the static
 * listeners list.
 */
package com.telvorix.wifi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.baidu.mobads.AppActivity;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;
import com.qq.e.ads.ADActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.reyun.tracking.sdk.Tracking;
import com.telvorix.wifi.receiver.UserActionReceiver;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;
import com.telvorix.wifi.screen.splash.SplashActivity;
import com.telvorix.wifi.service.ServiceManager;
import com.telvorix.wifi.utils.EventBus;
import com.zbcc.ads.AdsActivity;
import com.zbcc.ads.AdsHelperNew;
import com.zbcc.ads.AppContext;
import com.zbcc.ads.ProcessHolder;
import com.zbcc.notify.NotifyUtil;
import com.zbcc.workmanager.WorkManagerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.base.common.util.CommonUtils;
import app.feature.flow.stats.EventReporter;
import app.core.lib.config.DeferredSdkInit;
import app.core.lib.config.EnvironmentConfig;
import app.util.AppUtils;
import app.core.lib.feature.manager.FeatureFlags;
import app.core.lib.feature.manager.FeatureManager;
import app.core.lib.flags.AppFlags;
import app.core.lib.log.LogUtil;
import app.clean.junk.stats.RamCleanManager;
import ad.gromore.nativead.SdkInitializer;
import app.sdk.ad.ui.BaiduSdkInitializer;
import app.feature.flow.ui.ActivityStack;
import shared.lib.helper.AppHelper;

import org.litepal.LitePalApplication;

public class CleanMasterApp extends LitePalApplication {
    /**
     * Set only through setInstance in onCreate, and only while still null, so the first
     * application object keeps it.
     */
    public static CleanMasterApp instance;
    /**
     * Stays null until onCreate creates it, so getTopActivity must not be called before that; the
     * last element counts as the top.
     */
    public static List<BaseActivity> activityStack;
    /**
     * One-shot switch: the next counted onActivityStarted clears it and skips the splash relaunch
     * for that start.
     */
    public static boolean suppressSplash = false;
    /**
     * Set true once startedCount is above zero and false when it falls to zero or below; excluded
     * activities never change it.
     */
    public static boolean inForeground = false;
    /**
     * Makes the SDK setup and activation events in onActivityCreated run only for the first
     * activity created in this process.
     */
    public static boolean activityCreated = false;
    public static final AppHelper helperInstance = AppHelper.getInstance();
    /**
     * Every started activity except AdsActivity is pushed here and popped again when it stops.
     */
    public static ActivityStack activityTracker = new ActivityStack();
    /**
     * Shared static list that HomeAndUnlockReceiver walks in insertion order; a listener added
     * twice is notified twice.
     */
    public static List<AppStateListener> listeners = new ArrayList<>();
    /**
     * Becomes true only at the end of initSdks.
     */
    public static boolean initDone = false;
    // the app's one event bus; the junk scanner posts on it
    public static final EventBus eventBus = new EventBus();

    public CleanMasterApp() {
        // The receiver is built here but never registered.
        new HomeAndUnlockReceiver();
    }

    /**
     * Callbacks that HomeAndUnlockReceiver sends to each registered listener; onHomeKeyPressed
     * gets the broadcast's reason extra, which may be null.
     */
    public interface AppStateListener {
        void onScreenOff();
        void onUserPresent();
        void onHomeKeyPressed(String reason);
    }

    /**
     * True if EnvironmentConfig allows init outright; otherwise the process must not be cached and
     * the device must be below API 23 or the permission must be granted. Example: API 30, init not
     * allowed, permission missing gives false, so onCreate skips initSdks and the first activity
     * sets DeferredSdkInit.pending.
     */
    public static boolean shouldInitSdks() {
        return EnvironmentConfig.isInitAllowed()
                || (!AppFlags.isCachedProcess()
                    && (Build.VERSION.SDK_INT < 23 || EnvironmentConfig.isPermissionGranted()));
    }

    /**
     * Static synchronized, so concurrent callers serialize on the class object.
     */
    public static synchronized void setInstance(CleanMasterApp app) {
        instance = app;
    }

    /**
     * Returns null for an empty stack; otherwise the most recently added element.
     */
    public BaseActivity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Inner (non-static) so it can launch activities through CleanMasterApp.this. startedCount is
     * counted starts minus counted stops, and pendingLaunch stays true until the first counted
     * start, so a cold launch never triggers the splash relaunch.
     */
    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        public int startedCount = 0;
        public boolean pendingLaunch = true;

        /**
         * Activities listed here are left out of startedCount and never cause a splash relaunch.
         */
        public final boolean isExcludedActivity(Activity activity) {
            return activity instanceof CleanRamNotifyActivity
                    || activity instanceof InfoLockerActivity
                    || activity instanceof AppActivity
                    || activity instanceof AdsActivity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtil.log(
                    "ActivityLifeCircle",
                    new StringBuilder("onActivityCreated: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString()
            );

            // Later activities skip everything below.
            if (CleanMasterApp.activityCreated) {
                return;
            }

            LitePalApplication.getContext();
            if (CleanMasterApp.shouldInitSdks()) {
                DeferredSdkInit.init();
            } else {
                // The setup is put off here. initSdks later sees pending and runs
                // DeferredSdkInit.init then. So the deferred setup runs either now or when the
                // SDKs are initialised.
                DeferredSdkInit.pending = true;
            }
            CleanMasterApp.activityCreated = true;

            // A missing preference defaults to true, so the first-activate event is reported once
            // and the stored false stops later reports.
            if (EnvironmentConfig.prefs.getBoolean("reyun_first_activate", true)) {
                EventReporter.reportEvent("renyun_first_activate", null);
                CommonUtils.putBoolean(EnvironmentConfig.prefs, "reyun_first_activate", false);
            }
            EventReporter.reportEvent("renyun_activate", null);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtil.log(
                    "ActivityLifeCircle",
                    new StringBuilder("onActivityStarted: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString()
            );

            // Ad activities are kept out of the tracker; the pop in onActivityStopped uses the
            // same test.
            if (!(activity instanceof AdsActivity)) {
                CleanMasterApp.activityTracker.push(activity);
            }

            // These events fire on every start, excluded activities included.
            Tracking.setEvent("event_1");
            EventReporter.reportEvent("renyun_activate", null);

            HashMap<String, Object> props = new HashMap<>();
            props.put("name", activity.getLocalClassName());
            EventReporter.reportEvent("start_activity", props);
            EventReporter.reportEvent("app_activity_start", null);

            if (!isExcludedActivity(activity)) {
                // Consumes both flags. Example: on a cold launch pendingLaunch is true, so no
                // splash is shown and startedCount goes from 0 to 1.
                if (pendingLaunch || CleanMasterApp.suppressSplash) {
                    pendingLaunch = false;
                    CleanMasterApp.suppressSplash = false;
                } else if (startedCount <= 0) {
                    Context context = LitePalApplication.getContext();
                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // May be null, which leaves isForegroundApp false and skips the relaunch.
                    List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();

                    boolean isForegroundApp = false;
                    if (processList != null) {
                        String targetPackage = context.getPackageName();
                        for (ActivityManager.RunningAppProcessInfo process : processList) {
                            // The main process runs under the package name, so this checks that it
                            // is currently at foreground importance.
                            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                    process.processName.equals(targetPackage)) {
                                isForegroundApp = true;
                                break;
                            }
                        }
                    }

                    // Relaunch only for an unlocked device whose screen is on.
                    if (isForegroundApp && !AppUtils.isScreenLocked()) {
                        PowerManager powerManager = (PowerManager) LitePalApplication.getContext().getSystemService(Context.POWER_SERVICE);
                        boolean isScreenOn = powerManager != null && powerManager.isScreenOn();
                        // Skips the splash itself, which would otherwise relaunch itself, and the
                        // ad activities.
                        if (isScreenOn &&
                                !(activity instanceof SplashActivity) &&
                                !(activity instanceof PortraitADActivity) &&
                                !(activity instanceof ADActivity) &&
                                !(activity instanceof LandscapeADActivity) &&
                                !(activity instanceof AdWebViewActivity)) {
                            Intent splashIntent = new Intent(activity, SplashActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through
                            // the Application context, not the activity.
                            splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            splashIntent.putExtra("not jump main activity", true);
                            CleanMasterApp.this.startActivity(splashIntent);
                            LogUtil.log(
                                    "ActivityLifeCircle",
                                    "start SplahActivity"
                            );
                        }
                    }
                }

                // Incremented after the check, so the check above sees the count from before this
                // start.
                startedCount++;
                if (startedCount > 0) {
                    CleanMasterApp.inForeground = true;
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            LogUtil.log(
                    "ActivityLifeCircle",
                    new StringBuilder("onActivityStopped: ").append(activity.getLocalClassName()).append(activity.getTaskId()).toString()
            );

            if (!(activity instanceof AdsActivity)) {
                CleanMasterApp.activityTracker.pop(activity);
            }

            // Decrements only for activities that were counted at start, because both sides use
            // isExcludedActivity.
            if (!isExcludedActivity(activity)) {
                startedCount--;
                if (startedCount <= 0) {
                    CleanMasterApp.inForeground = false;
                    LogUtil.log(
                            "ActivityLifeCircle",
                            "App go to background"
                    );
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            LogUtil.log(
                    "ActivityLifeCircle",
                    new StringBuilder("onActivityDestroyed: ").append(activity.getLocalClassName()).append(", ").append(activity.getTaskId()).toString()
            );
        }
    }

    /**
     * Null is ignored and duplicates are kept.
     */
    public void addListener(AppStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes only the first equal entry; an absent listener is a no-op.
     */
    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // FeatureFlags copies AppFlags.debug, so all three flags end up false in every build.
        AppFlags.debug = false;
        LogUtil.debug = false;
        FeatureFlags.enabled = AppFlags.debug;
        AppContext.set(this);
        AdsHelperNew.init(this);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the isNewUser, getInstallTime and shouldInitSdks calls below, which read
        // EnvironmentConfig.
        EnvironmentConfig.init(this);
        if (instance == null) {
            setInstance(this);
        }

        EventReporter.init(this);
        // onCreate runs in every process of the app, so these startup events are limited to the
        // main one.
        if (ProcessHolder.IS_MAIN) {
            EventReporter.reportEvent("app_start", null);
            EventReporter.reportEvent("app_activity_start", null);
        }

        // The flag is cleared right after reporting, so the new-user event is sent once.
        if (EnvironmentConfig.isNewUser()) {
            EventReporter.reportEvent("activate_new_user", null);
            EnvironmentConfig.setNewUser(false);
        }

        // Zero means no install time has been stored yet, so the first launch's time is kept.
        if (EnvironmentConfig.getInstallTime() == 0L) {
            EnvironmentConfig.setInstallTime(System.currentTimeMillis());
        }

        FeatureManager.getInstance().init(instance);

        activityStack = new ArrayList<>();
        // When this is false, initSdks is not called here.
        if (shouldInitSdks()) {
            initSdks(this);
        }

        // Receivers, the notification, the service, the worker and the lifecycle tracker are set
        // up only in the main process; activities in other processes are never counted.
        if (ProcessHolder.IS_MAIN) {
            UserActionReceiver receiver = new UserActionReceiver();
            receiver.registerActions(this);
            RamCleanManager.getInstance().registerReceivers();
            NotifyUtil.sendKeepAliveNoti();
            Handler handler = new Handler(Looper.getMainLooper());

            // Posted on the main looper to run 2000 ms after onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent serviceIntent = new Intent(CleanMasterApp.this, ServiceManager.class);
                    // From API 26 a service started from the background must go through
                    // startForegroundService and then call startForeground within the platform's
                    // time limit.
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(CleanMasterApp.this, serviceIntent);
                    } else {
                        CleanMasterApp.this.startService(serviceIntent);
                    }
                }
            }, 2000L);
            WorkManagerUtil.startWorker();

            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        }
    }

    public static void initSdks(Context context) {
        // Order matters: analytics and the ad SDKs are set up before the deferred setup, which
        // runs here only if onActivityCreated had to postpone it.
        EventReporter.setup(context);
        BaiduSdkInitializer.init();
        SdkInitializer.initSdk(context);

        if (DeferredSdkInit.pending) {
            DeferredSdkInit.init();
        }

        initDone = true;
    }

    /**
     * Static nested class that reads the shared static listeners list directly.
     */
    static final class HomeAndUnlockReceiver extends BroadcastReceiver {
        /**
         * Name of the intent extra that holds the reason for the close-system-dialogs broadcast.
         */
        public String homeReasonExtra = "reason";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This broadcast is sent when system dialogs close, for example on a home-key press;
            // its reason goes to each listener and into the analytics event.
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra(homeReasonExtra);
                Iterator<AppStateListener> iterator = CleanMasterApp.listeners.iterator();

                while (iterator.hasNext()) {
                    iterator.next().onHomeKeyPressed(reason);
                }

                HashMap<String, Object> props = new HashMap<>();
                // A null or empty reason is stored as the text "null", so the event always has a
                // home_reason property.
                if (!TextUtils.isEmpty(reason)) {
                    props.put("home_reason", reason);
                } else {
                    props.put("home_reason", "null");
                }

                EventReporter.reportEvent("service_home", props);
            } else if (action.equals("android.intent.action.USER_PRESENT")) {
                Iterator<AppStateListener> iterator = CleanMasterApp.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onUserPresent();
                }
            }
        }
    }
}
