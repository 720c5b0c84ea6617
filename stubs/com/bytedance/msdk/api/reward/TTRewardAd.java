// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.reward): a reward video ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; showRewardAd covers
// the activity with a plain view and calls onRewardedAdShow. It grants no reward by itself: only
// verifyReward() (a test's own call) reaches onRewardVerify; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd extends AdPlaceholder {

    private TTRewardedAdListener listener;

    public TTRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        this.listener = listener;
        show(activity, "reward video", listener::onRewardedAdShow);
    }

    /** Grants the reward of the shown ad: only a test's own call does this. */
    public void verifyReward() {
        if (isShown()) {
            listener.onRewardVerify(new RewardItem() {
            });
        }
    }

    @Override
    protected void onClosed() {
        listener.onRewardedAdClosed();
    }
}
