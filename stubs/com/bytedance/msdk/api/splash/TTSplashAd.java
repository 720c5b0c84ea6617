// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.splash): a splash ad.
// Fetches nothing: loadAd answers onSplashAdLoadSuccess on the main looper; showAd puts a plain placeholder
// into the container and reports onAdShow; like a splash's countdown it dismisses itself after 5 s, and a
// tap on it skips it (onAdSkip, then onAdDismiss); dismiss() ends it at once. It comes from no ad network
// (platform id 0); its rit id is the requested slot id.
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

public class TTSplashAd {

    private final Activity activity;
    private final String adUnitId;
    private TTSplashAdListener listener;
    private View shownView;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeoutMillis) {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        shownView = AdPlaceholder.view(activity, "Ad placeholder: splash " + adUnitId + " (tap to skip)");
        shownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdSkip();
                }
                dismiss();
            }
        });
        container.removeAllViews();
        container.addView(shownView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onAdShow();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000L);
    }

    /** Ends the shown splash ad (its countdown ran out or it was skipped). */
    public void dismiss() {
        if (shownView == null) {
            return;
        }
        AdPlaceholder.remove(shownView);
        shownView = null;
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public List<String> getAdLoadInfoList() {
        List<String> infos = new ArrayList<>();
        infos.add("placeholder for " + adUnitId);
        return infos;
    }
}
