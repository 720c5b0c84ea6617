package app.feature.flow.ui.splash;

import com.telvorix.wifi.screen.splash.SplashActivity;

public class SplashTimeoutRunnable implements Runnable {
    public final SplashInitTask splashActivity;

    public SplashTimeoutRunnable(SplashInitTask callable) {
        this.splashActivity = callable;
    }

    @Override
    public void run() {
        SplashActivity activity = this.splashActivity.splashActivityTask.task.owner.activity;
        // The fallback jump happens only if no ad was shown and the activity is not already
        // finishing.
        if (!activity.adShown && !activity.isFinishing()) {
            this.splashActivity.splashActivityTask.task.owner.activity.jumpToMainOnce();
        }
    }
}
