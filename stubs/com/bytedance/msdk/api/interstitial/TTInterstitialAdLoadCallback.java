// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.interstitial): answers of an interstitial load.
package com.bytedance.msdk.api.interstitial;

import com.bytedance.msdk.api.AdError;

public interface TTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(AdError adError);

    void onInterstitialLoad();
}
