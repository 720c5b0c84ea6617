package com.telvorix.wifi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.litepal.LitePalApplication;

/**
 * Watches the screen for its callbacks: tells them when the screen goes off (true) or on (false),
 * and once a minute runs the screen-monitor timer with whether the screen is on.
 */
public class ScreenStateWatcher extends BroadcastReceiver implements Runnable {

    public interface Callback {
        void onScreenMonitorTimer(boolean screenOn);

        void onScreenStatusChanged(boolean screenOff);
    }

    public static final long MONITOR_INTERVAL = 60 * 1000;
    public static ScreenStateWatcher instance;
    /**
     * Copy-on-write, so a callback can add or remove itself while callbacks are being notified.
     */
    public final List<Callback> callbacks = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The first call registers the screen receiver on the app context and starts the timer. */
    public static synchronized ScreenStateWatcher getInstance() {
        // Synchronized, so two first calls cannot create a second watcher or register it twice.
        if (instance == null) {
            instance = new ScreenStateWatcher();
            // SCREEN_OFF and SCREEN_ON reach only receivers registered in code, not those declared
            // in the manifest.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // Registered on the app context, so the watcher does not depend on any screen's
            // lifetime.
            LitePalApplication.getContext().registerReceiver(instance, filter);
            // The first tick comes one minute after creation, and each run posts the next.
            instance.handler.postDelayed(instance, MONITOR_INTERVAL);
        }
        return instance;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than SCREEN_OFF counts as the screen turning on.
        boolean screenOff = Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
        for (Callback callback : callbacks) {
            callback.onScreenStatusChanged(screenOff);
        }
    }

    @Override
    public void run() {
        PowerManager powerManager = (PowerManager) LitePalApplication.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager.isInteractive();
        for (Callback callback : callbacks) {
            callback.onScreenMonitorTimer(screenOn);
        }
        // Reposts itself, so the timer keeps running even when there are no callbacks.
        handler.postDelayed(this, MONITOR_INTERVAL);
    }
}
