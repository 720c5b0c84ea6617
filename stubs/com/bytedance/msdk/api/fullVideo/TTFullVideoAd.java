// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.fullVideo): a full-screen video ad.
// Fetches nothing: a load answers on the main looper with a placeholder for the slot; show covers the
// activity with a plain view and calls onFullVideoAdShow; close() (or a tap on the view) closes it.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd extends AdPlaceholder {

    private TTFullVideoAdListener listener;

    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        load(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    /**
     * Only the show and the close are reported, never a click, a skip or the end of the video.
     */
    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        this.listener = listener;
        show(activity, "full-screen video", listener::onFullVideoAdShow);
    }

    @Override
    protected void onClosed() {
        listener.onFullVideoAdClosed();
    }
}
