/*
 * Robolectric tests that drive the app's background side from outside and check what comes out.
 * They start ServiceManager, fire its alarms and send system broadcasts (battery, package, screen,
 * home key) to the test application, then inspect the started activities, notifications and intent
 * extras. setUp first rebinds the app-wide singletons to the fresh application. Some tests then
 * set the "channel" meta-data, because the popups and the locker are expected on "zb-5" but not on
 * the default channel. Posted work only runs once the main looper is idled; nextStarted and
 * startedByClass idle it and then drain the queue of started activities.
 */
package com.telvorix.wifi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.Notify.CleanRamNotifyActivity;
import com.telvorix.wifi.screen.antivirus.ScanAppInstallActivity;
import com.telvorix.wifi.screen.antivirus.ScanAppUninstallActivity;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;
import com.telvorix.wifi.screen.main.info.FragmentInfo;
import com.telvorix.wifi.screen.main.MainActivity;
import com.telvorix.wifi.screen.splash.SplashActivity;
import com.telvorix.wifi.utils.Config;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.clean.junk.stats.RamCleanManager;
import app.core.lib.config.EnvironmentConfig;
import app.main.module.settings.AppSettings;
import com.telvorix.wifi.receiver.ScreenStateWatcher;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new app per test while statics stay: bind the singletons to this one.
        ServiceManager.instance = null;
        CleanMasterApp.inForeground = false;
        CleanMasterApp.initDone = false;
        // The singletons are rebuilt only when RamCleanManager still holds an older application.
        // Both instances are cleared so getInstance makes new ones on this app, and
        // registerReceivers runs against them; the broadcast tests send to this app.
        if (RamCleanManager.getInstance().context != app) {
            RamCleanManager.instance = null;
            ScreenStateWatcher.instance = null;
            RamCleanManager.getInstance().registerReceivers();
        }
    }

    private void setChannel(String channel) throws Exception {
        // Writes into the package info that Robolectric's package manager hands out for this app,
        // so later reads of the application meta-data see the value. A missing metaData Bundle is
        // created first, because putString on null would throw.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("channel", channel);
    }

    private Intent nextStarted(Class<?> screen) {
        // Idling runs everything posted to the main looper, for example activity starts made by
        // receivers, before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the queue and returns the first intent for the given class. Every intent read
        // before it, of any class, is consumed and lost to later calls. Returns null when none
        // matches.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void notificationButtonOpensItsScreen() {
        ServiceManager service = Robolectric.buildService(ServiceManager.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());

        // Inflates the notification's RemoteViews into a real view tree so the test can click its
        // button. The click is expected to start SplashActivity with the phone-boost function id.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        view.findViewById(R.id.ll_boost).performClick();

        Intent opened = nextStarted(SplashActivity.class);
        assertNotNull(opened);
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, opened.getIntExtra("data open function", 0));
    }

    @Test
    public void dueAlarmPostsItsReminder() {
        AppSettings.prefs.edit().putInt("reminder junk file", 1).apply();
        Robolectric.buildService(ServiceManager.class).create();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Compares the trigger time with the wall clock, so the alarm must lie more than 59
        // minutes ahead. For example, an alarm due in 60 minutes is 3,600,000 ms away, which is
        // above 59 × 60 × 1000 = 3,540,000.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 59 * 60 * 1000L);

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10007);
        assertNotNull(reminder);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The extra key is spelled "alarm open funtion", as written here; the notification's
        // intent must use the same spelling.
        assertEquals(Config.FUNCTION.JUNK_FILES.id, open.getIntExtra("alarm open funtion", 0));
    }

    @Test
    public void destroyedServiceIsRestartedByItsAlarm() {
        Robolectric.buildService(ServiceManager.class).create().destroy();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // peekNextScheduledAlarm gives the earliest pending alarm. After destroy, the test expects
        // this alarm to be the one that starts ServiceManager again.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ServiceManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void hidingThePersistentNotificationLeavesTheForeground() {
        AppSettings.prefs.edit().putBoolean("show hide notification manager", false).apply();
        ServiceManager service = Robolectric.buildService(ServiceManager.class).create().get();
        // The setting is stored before the service is created, so the check covers what onCreate
        // does with it.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    private void batteryAt20Unplugged() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // A level of 20 on a scale of 100 is 20%, which is the case the popup text "Battery is
        // below 20%" describes.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 20).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void lowBatteryOnOtherChannelLaunchesThePopup() throws Exception {
        setChannel("zb-5");
        batteryAt20Unplugged();

        Intent popup = nextStarted(CleanRamNotifyActivity.class);
        // The popup type tells the cases apart: 1 for the home key, 2 for a removed package, 3 for
        // low battery.
        assertEquals(3, popup.getIntExtra(CleanRamNotifyActivity.EXTRA_NOTIFY_TYPE, 0));
        CleanRamNotifyActivity screen = Robolectric.buildActivity(CleanRamNotifyActivity.class, popup).setup().get();
        assertEquals("Battery is below 20%", ((TextView) screen.findViewById(R.id.tv_notify_summary)).getText().toString());
    }

    @Test
    public void lowBatteryOnDefaultChannelShowsNothing() {
        // No setChannel call here, so the default channel applies and no popup may start.
        batteryAt20Unplugged();
        assertNull(nextStarted(CleanRamNotifyActivity.class));
    }

    @Test
    public void packageEventsLaunchTheirScreens() throws Exception {
        setChannel("zb-5");
        // The package name comes from the URI's "package:" part. A removal is expected to start
        // two screens: the popup of type 2 and ScanAppUninstallActivity.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        Map<String, Intent> started = startedByClass();
        assertEquals(2, started.get(CleanRamNotifyActivity.class.getName()).getIntExtra(CleanRamNotifyActivity.EXTRA_NOTIFY_TYPE, 0));
        // The uninstall screen's package is read with the key defined on ScanAppInstallActivity.
        assertEquals("com.example.gone", started.get(ScanAppUninstallActivity.class.getName()).getStringExtra(ScanAppInstallActivity.EXTRA_PACKAGE));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fresh")));
        assertEquals("com.example.fresh", startedByClass().get(ScanAppInstallActivity.class.getName()).getStringExtra(ScanAppInstallActivity.EXTRA_PACKAGE));
    }

    private Map<String, Intent> startedByClass() {
        // Same idle and drain as nextStarted, but it keeps every start, keyed by class name. When
        // one class starts twice, the later intent replaces the earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Intent> started = new HashMap<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    @Test
    public void homeKeyOnOtherChannelShowsTheCleanRamPopup() throws Exception {
        setChannel("zb-5");
        // Backdates the install time by 3 × 60 × 1000 = 180,000 ms before the home-key broadcast
        // is sent.
        EnvironmentConfig.setInstallTime(System.currentTimeMillis() - 3 * 60 * 1000L);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));

        assertEquals(1, nextStarted(CleanRamNotifyActivity.class).getIntExtra(CleanRamNotifyActivity.EXTRA_NOTIFY_TYPE, 0));
    }

    @Test
    public void screenOffOnOtherChannelOpensTheLockerOnTheFeedAndSlidingBackUnlocks() throws Exception {
        setChannel("zb-5");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent intent = nextStarted(InfoLockerActivity.class);
        assertNotNull(intent);
        InfoLockerActivity locker = Robolectric.buildActivity(InfoLockerActivity.class, intent).setup().get();
        ViewPager pager = locker.findViewById(R.id.vp_locker);
        // The locker must open on page 1, the feed page. Page 0 is the page that unlocks.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof FragmentInfo);

        // Moving to page 0, as a swipe back would, must finish the locker.
        pager.setCurrentItem(0);
        assertTrue(locker.isFinishing());
    }

    @Test
    public void popupButtonOpensItsFunction() {
        Intent intent = new Intent(app, CleanRamNotifyActivity.class).putExtra(CleanRamNotifyActivity.EXTRA_NOTIFY_TYPE, 1);
        CleanRamNotifyActivity popup = Robolectric.buildActivity(CleanRamNotifyActivity.class, intent).setup().get();
        // Just building the popup must record that it was shown, before any click.
        assertTrue(AppSettings.isShowSucceeded());

        popup.findViewById(R.id.tv_notify_action).performClick();

        Intent opened = nextStarted(SplashActivity.class);
        assertEquals(Config.FUNCTION.PHONE_BOOST.id, opened.getIntExtra("data open function", 0));
        assertTrue(AppSettings.isCleanRamClicked());
        assertTrue(popup.isFinishing());
    }
}
