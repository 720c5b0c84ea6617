// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.nativeAd): events of a shown native ad.
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
