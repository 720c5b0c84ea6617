/*
 * Loads one interstitial ad for a slot and shows it on demand, passing load results and click,
 * show and close events to an optional AdEventListener. loadAd puts a fresh ad object in
 * interstitialAd and requests it. Its callback sets adLoaded, which showAd checks together with
 * the ad's own readiness. Callers either call loadAd directly once the mediation config has
 * loaded, or register configCallback so that loadAd runs when the config arrives.
 */
package ad.gromore.nativead;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import ad.mediation.config.video.VideoOptions;
import app.core.main.log.AdLogger;

public class InterstitialAdLoader {

    /**
     * Null until the first loadAd call, and replaced by a new instance on every later call.
     */
    public TTInterstitialAd interstitialAd;
    public Activity activity;
    public String slotId;
    public AdEventListener listener;

    /**
     * Written only by the load callback: true after onInterstitialLoad and false after
     * onInterstitialLoadFail. showAd never resets it, so after a show it stays true until the next
     * load result.
     */
    public boolean adLoaded = false;

    public InterstitialAdLoader(Activity activity, String slotId, AdEventListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    /**
     * Returns true only when a load has succeeded, the ad object exists and it reports ready. The
     * event listener is attached just before each show. Otherwise it returns false and changes
     * nothing.
     */
    public boolean showAd() {
        if (adLoaded && interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
                @Override
                public void onInterstitialAdClick() {
                    AdLogger.log("GroMore", "onInterstitialAdClick");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onInterstitialShow() {
                    AdLogger.log("GroMore", "onInterstitialShow");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                // Leaving the app and opening the ad are not passed on to the listener.
                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onInterstitialClosed() {
                    AdLogger.log("GroMore", "onInterstitialClosed");
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
            interstitialAd.showAd(activity);
            return true;
        }

        return false;
    }



    public final void loadAd() {
        interstitialAd = new TTInterstitialAd(activity, slotId);
        TTVideoOption videoOption = VideoOptions.interstitialVideoOption();
        // The 400x600 image size has a 2:3 aspect ratio, and that ratio is what the request
        // conveys.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(videoOption)
                .setImageAdSize(400, 600) //根据广告平台选择的尺寸，传入同比例尺寸
                .build();

        interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                adLoaded = false;
                AdLogger.log("GroMore", "onInterstitialLoadFail: " + adError.message);
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onInterstitialLoad() {
                adLoaded = true;
                AdLogger.log("GroMore", "onInterstitialLoad: " + interstitialAd.getPreEcpm());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * AdLoadTask registers this callback with the SDK when the config has not loaded yet. The SDK
     * later calls configLoad, which starts the load.
     */
    public TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };
}
