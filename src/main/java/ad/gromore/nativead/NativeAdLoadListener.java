/*
 * Receives the result of one native ad request and stores it in the cache under the unit id it was
 * created with.
 */
package ad.gromore.nativead;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;

import java.util.List;

import app.core.main.log.AdLogger;

public class NativeAdLoadListener implements TTNativeAdLoadCallback {

    public final NativeAdCache cache;
    public final String codeId;

    public NativeAdLoadListener(NativeAdCache cache, String codeId) {
        this.cache = cache;
        this.codeId = codeId;
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> list) {
        AdLogger.log("GroMore", "cache native ad loaded");
        // Only a result of exactly one ad is cached, matching the single-ad request; a null, empty
        // or larger list leaves the cache unchanged.
        if (list != null && list.size() == 1) {
            TTNativeAd ad = list.get(0);
            cache.cachedAds.put(codeId, new CachedNativeAd(ad, System.currentTimeMillis()));
        }
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        AdLogger.log("GroMore", "cache native ad loaded fail: " + adError.message);
    }
}
