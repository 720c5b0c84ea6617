// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.reward): a reward video ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; showRewardAd covers
// the activity with a plain view and calls onRewardedAdShow. It grants no reward by itself: only
// verifyReward() (a test's own call) reaches onRewardVerify; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {

    private final String adUnitId;
    private AdSlot adSlot;
    private boolean ready;
    private TTRewardedAdListener listener;
    private View shownView;

    public TTRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        this.adSlot = adSlot;
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        ready = false;
        this.listener = listener;
        shownView = AdPlaceholder.cover(activity, "Ad placeholder: reward video " + adUnitId + " for "
                + adSlot.getRewardName() + " x" + adSlot.getRewardAmount() + " (tap to close)", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (TTRewardAd.this.listener == listener) {
                    listener.onRewardedAdShow();
                }
            }
        });
    }

    /** Grants the reward of the shown ad: only a test's own call does this. */
    public void verifyReward() {
        if (listener != null) {
            listener.onRewardVerify(new RewardItem() {
            });
        }
    }

    /** Closes the shown ad, as the user's close button would. */
    public void close() {
        TTRewardedAdListener shown = listener;
        listener = null;
        AdPlaceholder.remove(shownView);
        shownView = null;
        if (shown != null) {
            shown.onRewardedAdClosed();
        }
    }

    public String getPreEcpm() {
        return "0";
    }
}
