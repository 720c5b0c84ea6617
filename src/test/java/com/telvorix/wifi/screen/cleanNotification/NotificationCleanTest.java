/*
 * Robolectric tests of notification cleaning. Other apps' notifications are handed to a
 * NotificationListener service the way the system would. The tests check that the listener keeps
 * them with a summary notification showing their count, and that it feeds the cleaner screen,
 * which removes them by swipe or all at once. Access is granted by writing the listener's
 * component into a secure setting, and openFunction must go through a guide screen until that
 * access exists. Static listener and ListenerHub instances are reset around each test.
 */
package com.telvorix.wifi.screen.cleanNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.telvorix.wifi.R;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.screen.guildPermission.GuildPermissionActivity;
import com.telvorix.wifi.screen.phoneboost.TestApps;
import com.telvorix.wifi.screen.result.ResultAcitvity;
import com.telvorix.wifi.service.NotificationListener;
import com.telvorix.wifi.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import app.feature.event.dispatch.ListenerHub;
import app.screen.feature.page.clean.NotificationSwipeCallback;

@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {

    /**
     * Shared by the helpers; the summary notification is read back through this
     * NotificationManager.
     */
    Context context = RuntimeEnvironment.getApplication();
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    NotificationListener listener;

    @Before
    public void startListener() throws Exception {
        TestApps.clicksEnabled();
        // the guide sweeps its row for as long as it is open: frames only when the test lets time pass
        ShadowChoreographer.setPaused(true);
        // no access yet (NotificationManagerCompat keeps the last setting it read), no screen listening
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", "");
        ListenerHub.instance = null;
        listener = Robolectric.setupService(NotificationListener.class);
    }

    @After
    public void forgetListener() {
        // Static instances outlive a test in the same process, so clearing them keeps each test's
        // listener and hub its own.
        NotificationListener.instance = null;
        ListenerHub.instance = null;
    }


    /**
     * The listener counts as enabled once its flattened component name is in
     * enabled_notification_listeners. openCleaner calls this before openFunction so the guide is
     * skipped.
     */
    void grantAccess() {
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationListener.class).flattenToString());
    }

    /** Another app posts a notification; the system hands it to the listener. */
    void post(String pkg, int id, String title) {
        Notification notification = new Notification.Builder(context, "other")
                .setSmallIcon(R.drawable.antivirus_ic_star).setContentTitle(title).setContentText("text " + id).build();
        // The shadow returns the key it gave the notification. The loop delivers only the active
        // notification with that key, so earlier posts are not delivered again.
        String key = shadowOf(listener).addActiveNotification(pkg, id, notification);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn);
            }
        }
    }

    String summaryCount() {
        // The summary is looked up by id 10002. Its custom content view is inflated, and
        // tv_content holds the count as text.
        Notification summary = shadowOf(nm).getNotification(10002);
        View view = summary.contentView.apply(context, null);
        return ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }

    NotificationCleanActivity openCleaner() {
        grantAccess();
        Robolectric.buildActivity(NotificationCleanGuildActivity.class).setup().get()
                .openFunction(Config.FUNCTION.NOTIFICATION_MANAGER);
        // With access granted, openFunction starts the cleaner directly rather than the guide.
        Intent intent = TestApps.nextStarted();
        assertEquals(NotificationCleanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationCleanActivity.class, intent).setup().get();
    }

    @Test
    public void withoutAccessOpenAsksForItThenCleans() {
        BaseActivity from = Robolectric.buildActivity(NotificationCleanActivity.class).setup().get();
        from.openFunction(Config.FUNCTION.NOTIFICATION_MANAGER);
        Intent intent = TestApps.nextStarted();
        assertEquals(NotificationCleanGuildActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NotificationCleanGuildActivity> guide = Robolectric.buildActivity(NotificationCleanGuildActivity.class, intent).setup();

        guide.get().findViewById(R.id.btn_open).performClick();
        // the guide over the settings (Robolectric hands out the last started first)
        assertEquals(GuildPermissionActivity.class.getName(), TestApps.nextStarted().getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, TestApps.nextStarted().getAction());

        grantAccess();
        // Access is checked again when the guide returns to the foreground. Pausing and resuming
        // makes it start the cleaner and finish itself.
        guide.pause().resume();
        assertEquals(NotificationCleanActivity.class.getName(), TestApps.nextStarted().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void otherAppsNotificationsAreKeptAndListed() {
        post("com.chat", 1, "hello");
        post("com.shop", 2, "sale");
        // The app's own notification is handed to the listener too, but it is not kept: the count
        // stays at 2.
        nm.notify(5, new Notification.Builder(context, "own").setSmallIcon(R.drawable.antivirus_ic_star).build());
        listener.onNotificationPosted(nm.getActiveNotifications()[0]);

        assertEquals(2, listener.notifications.size());
        // The other apps' notifications are gone from the active list, while the listener still
        // holds both copies.
        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals("2", summaryCount());
        NotificationCleanActivity activity = openCleaner();
        assertEquals(2, activity.adapter.getItemCount());
        // Lets the list lay out so view holders exist. Row 0 shows "sale", the later post, above
        // "hello".
        TestApps.idle(20);
        TextView first = activity.rcvNotificaiton.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_app_name);
        assertEquals("sale", first.getText().toString());
        assertEquals(View.GONE, activity.llEmpty.getVisibility());

        post("com.news", 3, "news");
        // A post arriving while the cleaner is open joins its list at once.
        assertEquals(3, activity.notificationItems.size());
    }

    @Test
    public void aSwipeRemovesOneAndUpdatesTheSummary() {
        post("com.chat", 1, "hello");
        post("com.shop", 2, "sale");
        NotificationCleanActivity activity = openCleaner();
        TestApps.idle(20);
        // The callback is built directly and onSwiped is called by hand instead of a real drag.
        NotificationSwipeCallback swipe = new NotificationSwipeCallback(activity, 0, ItemTouchHelper.LEFT);

        // Swiping row 0 removes the shop's notification. com.chat alone remains, and the summary
        // count falls from 2 to 1.
        swipe.onSwiped(activity.rcvNotificaiton.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, activity.notificationItems.size());
        assertEquals("com.chat", listener.notifications.get(0).barNotification.getPackageName());
        assertEquals("1", summaryCount());

        // Lets the list settle after the removal so a holder exists at position 0 again.
        TestApps.idle(20);
        swipe.onSwiped(activity.rcvNotificaiton.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertTrue(listener.notifications.isEmpty());
        // Once the last notification is swiped away, the summary notification is gone rather than
        // showing 0.
        assertNull(shadowOf(nm).getNotification(10002));
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
    }

    @Test
    public void cleanAllEmptiesTheListAndShowsTheResult() {
        post("com.chat", 1, "hello");
        post("com.shop", 2, "sale");
        NotificationCleanActivity activity = openCleaner();

        activity.findViewById(R.id.tv_clean).performClick();

        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(listener.notifications.isEmpty());
        assertNull(shadowOf(nm).getNotification(10002));
        assertEquals(View.VISIBLE, activity.llEmpty.getVisibility());
        // Cleaning all also opens the result screen for this function and finishes the cleaner.
        Intent result = TestApps.nextStarted();
        assertEquals(ResultAcitvity.class.getName(), result.getComponent().getClassName());
        assertEquals(Config.FUNCTION.NOTIFICATION_MANAGER.id, result.getIntExtra(BaseActivity.DATA_OPEN_FUNCTION, 0));
        assertTrue(activity.isFinishing());
    }
}
