/*
 * Loads and shows one full-screen video ad for a given ad unit id, forwarding SDK events to an
 * AdEventListener. Loading starts in loadAd, either called directly or through configCallback once
 * the SDK's settings have loaded. The load callback sets or clears the ready flag and reports
 * onAdLoaded or onAdFailed. show refuses until ready is set and the SDK ad reports itself ready,
 * then passes show, click, close and video-error events on to the listener.
 */
package ad.gromore.nativead;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

import ad.mediation.config.video.VideoOptions;
import app.core.main.log.AdLogger;

public class FullVideoManager {

    public Activity activity;
    public String codeId;

    public AdEventListener listener;
    public TTFullVideoAd fullVideoAd;

    /**
     * Set by a successful load or cache callback and cleared on load failure; show checks it
     * before anything else.
     */
    public boolean ready = false;

    public FullVideoManager(Activity activity, String codeId, AdEventListener listener) {
        this.activity = activity;
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * Returns false without showing when nothing has loaded, the ad object is missing or the SDK
     * says it is not ready; true only means showFullAd was called, not that the ad was seen.
     */
    public boolean show() {
        if (!ready || fullVideoAd == null || !fullVideoAd.isReady()) {
            return false;
        }

        fullVideoAd.showFullAd(activity, new TTFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                AdLogger.log("GroMore", "onFullVideoAdShow");
                if (FullVideoManager.this.listener != null) {
                    FullVideoManager.this.listener.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                AdLogger.log("GroMore", "onFullVideoAdClick");
                if (FullVideoManager.this.listener != null) {
                    FullVideoManager.this.listener.onAdClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                AdLogger.log("GroMore", "onFullVideoAdClosed");
                if (FullVideoManager.this.listener != null) {
                    FullVideoManager.this.listener.onAdClose();
                }
            }

            // Skip and completion are only logged; the listener hears nothing for them.
            @Override
            public void onSkippedVideo() {
                AdLogger.log("GroMore", "onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                AdLogger.log("GroMore", "onVideoComplete");
            }

            // A playback error reaches the listener as onAdDone rather than onAdFailed.
            @Override
            public void onVideoError() {
                AdLogger.log("GroMore", "onVideoError");
                if (FullVideoManager.this.listener != null) {
                    FullVideoManager.this.listener.onAdDone();
                }
            }
        });
        return true;
    }

    public final void loadAd() {
        // Each call replaces the previous ad object, so an ad loaded earlier but not yet shown is
        // no longer reachable from this manager.
        fullVideoAd = new TTFullVideoAd(activity, codeId);

        TTVideoOption videoOption = VideoOptions.getFullVideoOption();
        // 加载广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setOrientation(1) //表示广告期望的方向
                .build();

        fullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // Clearing ready here keeps show from using an ad whose load failed.
                ready = false;
                AdLogger.log("GroMore", "onFullVideoLoadFail: " + adError.message);
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                ready = true;
                AdLogger.log("GroMore", "onFullVideoAdLoad: " + fullVideoAd.getPreEcpm());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFullVideoCached() {
                // Caching also marks the ad ready but does not notify the listener; onAdLoaded
                // comes only from onFullVideoAdLoad.
                ready = true;
                AdLogger.log("GroMore", "onFullVideoCached");
            }
        });
    }

    /**
     * Starts loadAd when the SDK signals that its settings configuration has loaded.
     */
    public TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd();
        }
    };
}
