/*
 * Pairs a loaded native ad with its load time in milliseconds, which the cache compares against to
 * expire entries.
 */
package ad.gromore.nativead;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;

public class CachedNativeAd {
    public TTNativeAd nativeAd;
    public long loadTime;

    public CachedNativeAd(TTNativeAd ad, final long cachedLoadTime) {
        this.nativeAd = ad;
        this.loadTime = cachedLoadTime;
    }
}
