/*
 * Relays three broadcasts to every listener in CleanMasterApp.listeners and reports each one as an
 * event. registerActions subscribes this receiver to those three actions, so it must be called
 * with a context before any of them can arrive.
 */
package com.telvorix.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.screen.locker.InfoLockerActivity;

import java.util.HashMap;

import app.feature.flow.stats.EventReporter;

public class UserActionReceiver extends BroadcastReceiver {

    public String reasonKey = "reason";

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            for (CleanMasterApp.AppStateListener listener : CleanMasterApp.listeners) {
                listener.onHomeKeyPressed(reason);
            }
            HashMap<String, Object> data = new HashMap<>();
            // An absent or empty reason is reported as the literal string null, so the event
            // always carries home_reason.
            if (!TextUtils.isEmpty(reason)) {
                data.put("home_reason", reason);
            } else {
                data.put("home_reason", "null");
            }
            EventReporter.report("service_home", data);
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            for (CleanMasterApp.AppStateListener listener : CleanMasterApp.listeners) {
                listener.onUserPresent();
            }
            EventReporter.report("user_present_action", null);
        } else if (action.equals(InfoLockerActivity.userPresentAction)) {
            for (CleanMasterApp.AppStateListener listener : CleanMasterApp.listeners) {
                listener.onScreenOff();
            }
            EventReporter.report("info_lock_user_present_action", null);
        }
    }

    public final void registerActions(Context context) {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(InfoLockerActivity.userPresentAction);

        // The receiver is registered at runtime, so it gets these broadcasts only while this
        // registration with the given context is in place.
        context.registerReceiver(this, intentFilter);
    }
}
