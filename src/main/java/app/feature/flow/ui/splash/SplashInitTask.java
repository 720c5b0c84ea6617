/*
 * Final step of the splash chain. It runs one-time SDK and stats setup, requests the splash ad for
 * the owner activity, and schedules a 15-second fallback that moves the user on if no ad has
 * shown.
 */
package app.feature.flow.ui.splash;

import android.content.Context;
import android.os.Handler;

import com.telvorix.wifi.CleanMasterApp;
import com.telvorix.wifi.screen.splash.SplashActivity;

import java.util.concurrent.Callable;

import ad.gromore.nativead.SdkInitializer;
import app.sdk.ad.ui.BaiduSdkInitializer;
import app.feature.flow.stats.EventReporter;
import app.core.lib.config.DeferredSdkInit;

import org.litepal.LitePalApplication;

public class SplashInitTask implements Callable {
    public final LocationPermissionTask locationTask;

    public SplashInitTask(LocationPermissionTask callable) {
        this.locationTask = callable;
    }

    @Override
    public Object call() throws Exception {
        // initDone is set only after every init call returns, so a later pass skips setup, while a
        // throwing call leaves it false and the next pass retries.
        if (!CleanMasterApp.initDone) {
            Context context = LitePalApplication.getContext();
            EventReporter.setup(context);
            BaiduSdkInitializer.init();
            SdkInitializer.initSdk(context);
            if (DeferredSdkInit.pending) {
                DeferredSdkInit.init();
            }
            CleanMasterApp.initDone = true;
        }

        SplashActivity.requestSplashAd(this.locationTask.phoneStateRequest.owner.activity);
        // new Handler() binds to the calling thread's Looper, so call must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new SplashTimeoutRunnable(this), 15000L);
        return null;
    }
}
