/*
 * Speeds up Wi-Fi by stopping background apps once the running-app list is loaded. The Lottie
 * animation loops while animating is true. Outside this file, RunningTaskLoader with
 * WifiSpeedUpCallback loads taskList. On the first animation end after animating turns false,
 * speedUp stops each ticked app's background processes, records the use time and opens the
 * WIFI_SPEED result.
 */
package com.telvorix.wifi.screen.wifispeedup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telvorix.wifi.R;
import com.telvorix.wifi.model.TaskInfo;
import com.telvorix.wifi.screen.BaseActivity;
import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.widget.WifiSpeedUpView;

import java.util.ArrayList;
import java.util.List;

import app.base.common.util.CommonUtils;
import app.main.module.settings.AppSettings;
import app.ui.clean.feature.wifispeedup.WifiSpeedUpCallback;
import wifiapp.module.core.task.RunningTaskLoader;

/**
 * Wi-Fi speed-up: the animation plays while the running apps load; then the ticked apps' background
 * processes are stopped so they free the connection, and the result screen follows.
 */
public class WifiSpeedUpActivity extends BaseActivity {

    /**
     * While this stays true, each animation end starts the animation again instead of running
     * speedUp.
     */
    public boolean animating = true;
    /**
     * The list of running apps that speedUp works from. Only ticked entries are stopped.
     */
    public List<TaskInfo> taskList = new ArrayList<>();
    public WifiSpeedUpView wifiSpeedUpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_speed_up);
        ((TextView) findViewById(R.id.tv_toolbar)).setText(Config.FUNCTION.WIFI_SPEED.title);
        wifiSpeedUpView = findViewById(R.id.wifiSpeedUpView);
        LottieAnimationView animation = wifiSpeedUpView.llAnimationDone;
        animation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Once the activity is finishing, for example after speedUp or back, no replay and
                // no second result screen start.
                if (isFinishing()) {
                    return;
                }
                // plays again until WifiSpeedUpCallback has loaded the apps
                if (animating) {
                    animation.playAnimation();
                } else {
                    speedUp();
                }
            }
        });
        // The animation starts before the load, so the first loop covers the scan.
        animation.playAnimation();
        new RunningTaskLoader(this, new WifiSpeedUpCallback(this)).execute();
    }

    /**
     * Runs at most once on the normal path, because it finishes the activity and the listener then
     * returns early.
     */
    public void speedUp() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (TaskInfo info : taskList) {
            if (info.isChceked()) {
                activityManager.killBackgroundProcesses(info.getPackageName());
            }
        }
        // Stored under "last use time WIFI_SPEED".
        CommonUtils.putLong(AppSettings.prefs, "last use time " + Config.FUNCTION.WIFI_SPEED.name(), System.currentTimeMillis());
        openResultScreen(Config.FUNCTION.WIFI_SPEED);
        finish();
    }
}
