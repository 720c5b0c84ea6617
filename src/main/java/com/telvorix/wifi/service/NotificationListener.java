package com.telvorix.wifi.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.telvorix.wifi.model.NotifiModel;

import java.util.ArrayList;
import java.util.List;

import app.feature.event.dispatch.ListenerHub;
import app.feature.item.NotifiItemList;
import app.feature.notification.NotificationHelper;

/**
 * The notification cleaner (runs while the user grants notification access): takes the other
 * apps' clearable notifications off the status bar, keeps them newest first for
 * NotificationCleanActivity, and shows the summary notification 10002 in their place.
 */
public class NotificationListener extends NotificationListenerService {
    /**
     * This is set while the service lives and is null again after onDestroy.
     */
    public static NotificationListener instance;

    public final List<NotifiModel> notifications = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Skipping our own package keeps the summary notification from being cancelled along with
        // the rest. Ongoing notifications are left alone.
        if (sbn.getPackageName().equals(getPackageName()) || !sbn.isClearable()) {
            return;
        }
        // Inserting at index 0 keeps the list newest first.
        notifications.add(0, new NotifiModel(sbn));
        cancelNotification(sbn.getKey());
        // The count is taken after adding, so it is 3 for the third notification caught.
        NotificationHelper.getInstance().showSpamNotification(sbn, notifications.size());
        ListenerHub.getInstance().dispatch(new NotifiItemList(notifications));
    }
}
