package com.telvorix.wifi.model;

import android.service.notification.StatusBarNotification;

/**
 * Another app's notification that the notification cleaner took off the status bar.
 */
public class NotifiModel {
    /**
     * NotificationAdapter reads the package name and extras from this.
     */
    public StatusBarNotification barNotification;

    public NotifiModel(StatusBarNotification barNotification) {
        this.barNotification = barNotification;
    }
}
