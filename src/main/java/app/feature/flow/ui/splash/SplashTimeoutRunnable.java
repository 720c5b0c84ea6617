/*
 * Fallback run 15 seconds after the splash ad request. It sends the splash activity to the main
 * screen unless an ad is showing or the activity is already finishing.
 */
package app.feature.flow.ui.splash;

import com.telvorix.wifi.screen.splash.SplashActivity;

public class SplashTimeoutRunnable implements Runnable {
    public final SplashInitTask initTask;

    public SplashTimeoutRunnable(SplashInitTask callable) {
        this.initTask = callable;
    }

    @Override
    public void run() {
        SplashActivity activity = this.initTask.locationTask.phoneStateRequest.owner.activity;
        if (!activity.adShown && !activity.isFinishing()) {
            activity.jumpToMainOnce();
        }
    }
}
