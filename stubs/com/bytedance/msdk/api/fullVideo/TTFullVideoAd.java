// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.fullVideo): a full-screen video ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; show covers the
// activity with a plain view and calls onFullVideoAdShow; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {

    private final String adUnitId;
    private boolean ready;
    private boolean destroyed;
    private TTFullVideoAdListener listener;
    private View shownView;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ready = true;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        ready = false;
        this.listener = listener;
        shownView = AdPlaceholder.cover(activity, "Ad placeholder: full-screen video " + adUnitId + " (tap to close)", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (TTFullVideoAd.this.listener == listener) {
                    listener.onFullVideoAdShow();
                }
            }
        });
    }

    /** Closes the shown ad, as the user's close button would. */
    public void close() {
        TTFullVideoAdListener shown = listener;
        listener = null;
        AdPlaceholder.remove(shownView);
        shownView = null;
        if (shown != null) {
            shown.onFullVideoAdClosed();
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
