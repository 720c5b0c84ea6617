// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api): fetches no config; initialize marks
// it loaded and answers the registered config callbacks once, on the main looper.
package com.bytedance.msdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * configLoadSuccess() is true from initialize() on, before the configLoad answers run, whereas the
 * SDK's turns true only once its config arrives.
 */
public class TTMediationAdSdk {

    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        configLoaded = true;
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                List<TTSettingConfigCallback> waiting;
                synchronized (callbacks) {
                    waiting = new ArrayList<>(callbacks);
                    callbacks.clear();
                }
                for (TTSettingConfigCallback callback : waiting) {
                    callback.configLoad();
                }
            }
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
