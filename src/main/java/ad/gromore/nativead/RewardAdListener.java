/*
 * Forwards rewarded video ad events to the AdEventListener held by a RewardAdLoader, logging each
 * one. The listener is read from the loader at event time, so replacing it on the loader affects
 * later events.
 */
package ad.gromore.nativead;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;

import app.core.main.log.AdLogger;

public class RewardAdListener implements TTRewardedAdListener {

    public final RewardAdLoader manager;

    public RewardAdListener(RewardAdLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onRewardedAdClosed() {
        AdLogger.log("GroMore", "onRewardedAdClosed");
        // Every callback checks the listener for null, since the loader may hold none.
        if (manager.listener != null) {
            manager.listener.onAdClose();
        }
    }

    @Override
    public void onRewardedAdShow() {
        AdLogger.log("GroMore", "onRewardedAdShow");
        if (manager.listener != null) {
            manager.listener.onAdShow();
        }
    }

    @Override
    public void onRewardClick() {
        AdLogger.log("GroMore", "onRewardClick");
        if (manager.listener != null) {
            manager.listener.onAdClick();
        }
    }

    /**
     * Reward verification is passed on as onAdReward; the RewardItem itself is not forwarded.
     */
    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        AdLogger.log("GroMore", "onRewardVerify");
        if (manager.listener != null) {
            manager.listener.onAdReward();
        }
    }

    /**
     * Skip and completion are logged only and never reach the listener.
     */
    @Override
    public void onSkippedVideo() {
        AdLogger.log("GroMore", "onSkippedVideo");
    }

    @Override
    public void onVideoComplete() {
        AdLogger.log("GroMore", "onVideoComplete");
    }

    /**
     * Playback errors map to onAdDone, not onAdFailed, as in the full-video flow.
     */
    @Override
    public void onVideoError() {
        AdLogger.log("GroMore", "onVideoError");
        if (manager.listener != null) {
            manager.listener.onAdDone();
        }
    }
}
