/*
 * Loads a rewarded video for one slot and shows it on demand, in the same way as the interstitial
 * loader. loadRewardAd builds a fresh TTRewardAd and a request for it. Its callback records
 * success in adLoaded and notifies the optional AdEventListener. showRewardAd plays the ad only
 * when that flag and the ad's readiness both agree. Playback events go through a RewardAdListener
 * built around this loader. configCallback lets the load wait until the mediation config has
 * arrived.
 */
package ad.gromore.nativead;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.util.HashMap;

import ad.mediation.config.video.VideoOptions;
import app.core.main.log.AdLogger;

public class RewardAdLoader {

    public TTRewardAd rewardAd;
    public Activity activity;
    public String slotId;
    public AdEventListener listener;

    /**
     * Set to true by either the load callback or the cached callback, and to false on failure. A
     * show never clears it.
     */
    public boolean adLoaded = false;

    public RewardAdLoader(Activity activity, String slotId, AdEventListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }



    /**
     * Shows the loaded reward ad; its events reach the listener through RewardAdListener. Returns
     * false and shows nothing when no ad is loaded and ready.
     */
    public boolean showRewardAd() {
        if (adLoaded && rewardAd != null && rewardAd.isReady()) {
            rewardAd.showRewardAd(activity, new RewardAdListener(this));
            return true;
        }
        return false;
    }

    public final void loadRewardAd() {
        rewardAd = new TTRewardAd(activity, slotId);
        TTVideoOption videoOption = VideoOptions.rewardVideoOption();
        // Custom data keyed by the string names below and attached to the slot through
        // setCustomData.
        HashMap<String, String> extraMap = new HashMap<>();
        extraMap.put("pangle", "pangle media_extra");
        extraMap.put("gdt", "gdt custom data");
        extraMap.put("ks", "ks custom data");

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("高级功能") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setAdStyleType(1)
                .setCustomData(extraMap)
                .setOrientation(1) //设置期望视频播放的方向
                .build();
        rewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                adLoaded = false;
                AdLogger.log("GroMore", "onRewardVideoLoadFail: " + adError.message);
                if (listener != null) {
                    listener.onAdFailed();
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                adLoaded = true;
                AdLogger.log("GroMore", "onRewardVideoAdLoad: " + rewardAd.getPreEcpm());
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            // Caching also marks the ad as loaded but does not notify the listener. The listener
            // hears about a successful load only through onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {
                adLoaded = true;
                AdLogger.log("GroMore", "onRewardVideoCached");
            }
        });
    }


    /**
     * The SDK calls configLoad on this callback once its config is available, which starts
     * loadRewardAd.
     */
    public TTSettingConfigCallback configCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadRewardAd();
        }
    };
}
