// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.nativeAd): answers of a native ad load
// (onAdLoadedFial is the SDK's own spelling).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError adError);
}
