// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.interstitial): an interstitial ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; showAd covers the
// activity with a plain view and calls onInterstitialShow; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTInterstitialAd extends AdPlaceholder {

    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        load(callback::onInterstitialLoad);
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only the show and the close are reported, never a click or an opened event.
     */
    public void showAd(Activity activity) {
        show(activity, "interstitial", () -> {
            if (listener != null) {
                listener.onInterstitialShow();
            }
        });
    }

    @Override
    protected void onClosed() {
        if (listener != null) {
            listener.onInterstitialClosed();
        }
    }
}
