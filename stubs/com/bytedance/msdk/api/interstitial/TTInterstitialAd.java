// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.interstitial): an interstitial ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; showAd covers the
// activity with a plain view and calls onInterstitialShow; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTInterstitialAd {

    private final String adUnitId;
    private boolean ready;
    private boolean destroyed;
    private TTInterstitialAdListener listener;
    private View shownView;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ready = true;
                callback.onInterstitialLoad();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        shownView = AdPlaceholder.cover(activity, "Ad placeholder: interstitial " + adUnitId + " (tap to close)", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (shownView != null && listener != null) {
                    listener.onInterstitialShow();
                }
            }
        });
    }

    /** Closes the shown ad, as the user's close button would. */
    public void close() {
        if (shownView == null) {
            return;
        }
        AdPlaceholder.remove(shownView);
        shownView = null;
        if (listener != null) {
            listener.onInterstitialClosed();
        }
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        AdPlaceholder.remove(shownView);
        shownView = null;
    }
}
