// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.interstitial): events of a shown interstitial.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
    void onInterstitialAdClick();

    void onInterstitialShow();

    void onAdLeftApplication();

    void onAdOpened();

    void onInterstitialClosed();
}
