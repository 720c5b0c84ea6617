/*
 * Handles the GroMore splash ad load outcome. On success the ad is shown in the activity's
 * container and its network details are logged. On timeout or failure the load info is logged and
 * the activity jumps to its main screen once. A first-splash setting decides whether first-time
 * stats events fire, and only the timeout and failure paths clear it.
 */
package app.feature.flow.ui.splash;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.telvorix.wifi.screen.splash.SplashActivity;

import app.base.common.util.CommonUtils;
import app.core.main.log.AdLogger;
import app.feature.flow.stats.EventReporter;
import app.main.module.settings.AppSettings;

public class SplashAdLoadCallback implements TTSplashAdLoadCallback {
    public final SplashActivity splashActivity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onAdLoadTimeout() {
        if (this.splashActivity.splashAd != null) {
            // splashAd can be null here, so load info is logged only when an ad object exists.
            AdLogger.log("GroMore", CommonUtils.newBuilder("ad load infos: ").append(this.splashActivity.splashAd.getAdLoadInfoList()).toString());
        }
        this.splashActivity.jumpToMainOnce();
        if (AppSettings.isFirstSplash()) {
            EventReporter.report("splash_failed_first_time", null);
            // Success never clears this flag, so splash_loaded_first_time fires on each successful
            // load until a timeout or failure clears it.
            AppSettings.setFirstSplash(false);
        }
    }

    @Override
    public void onSplashAdLoadSuccess() {
        if (this.splashActivity.splashAd != null) {
            this.splashActivity.splashAd.showAd(this.splashActivity.container);
            // adLoadDone is true only when the serving network's platform id is 6; any other
            // network leaves it false.
            this.splashActivity.adLoadDone = this.splashActivity.splashAd.getAdNetworkPlatformId() == 6;
            
            AdLogger.log("GroMore", "adNetworkPlatformId: " + String.valueOf(splashActivity.splashAd.getAdNetworkPlatformId()) + "   adNetworkRitId：" + splashActivity.splashAd.getAdNetworkRitId() + "   preEcpm: " + splashActivity.splashAd.getPreEcpm());
            if (this.splashActivity.splashAd != null) {
                AdLogger.log("GroMore",  CommonUtils.newBuilder("ad load infos: ").append( splashActivity.splashAd.getAdLoadInfoList()).toString());
            }
        }
        if (AppSettings.isFirstSplash()) {
            EventReporter.report("splash_loaded_first_time", null);
        }
        AdLogger.log("GroMore", "load splash ad success ");
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        // adError is read directly, so the SDK must pass a non-null error.
        AdLogger.error("GroMore", "load splash ad error : " + adError.code + ", " + adError.message);
        if (this.splashActivity.splashAd != null) {
            AdLogger.log("GroMore", CommonUtils.newBuilder("ad load infos: ").append(this.splashActivity.splashAd.getAdLoadInfoList()).toString());
        }
        this.splashActivity.jumpToMainOnce();
        if (AppSettings.isFirstSplash()) {
            EventReporter.report("splash_failed_first_time", null);
            AppSettings.setFirstSplash(false);
        }
    }
}
