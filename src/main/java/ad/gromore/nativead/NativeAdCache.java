/*
 * Keeps at most one preloaded native ad per ad unit id in a shared singleton. loadNativeAd skips
 * the request while a fresh entry exists, destroys and removes a stale one, and otherwise starts a
 * request whose NativeAdLoadListener later stores the result in cachedAds.
 */
package ad.gromore.nativead;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;
import ad.mediation.config.video.VideoOptions;

public class NativeAdCache {

    public static NativeAdCache instance;

    public Map<String, CachedNativeAd> cachedAds = new HashMap<>();

    /**
     * Holds only the loader of the latest request; each load call overwrites it.
     */
    public TTUnifiedNativeAd unifiedAd;

    public static NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    public void loadNativeAd(Context context, String codeId, int imageSize) {
        CachedNativeAd cachedAd = cachedAds.get(codeId);
        if (cachedAd != null) {
            // Entries younger than five minutes (300000 ms) are kept and no request is made; an ad
            // loaded 4 minutes ago returns here, one loaded 6 minutes ago is destroyed and
            // replaced.
            if (System.currentTimeMillis() - cachedAd.loadTime < 5 * 60 * 1000) {
                // 复用缓存
                return;
            } else {
                cachedAd.nativeAd.destroy();
                cachedAds.remove(codeId);
            }
        }

        // Nothing is requested until the SDK config has loaded; any stale entry has already been
        // removed by this point.
        if (TTMediationAdSdk.configLoadSuccess()) {
            unifiedAd = new TTUnifiedNativeAd(context, codeId);
            //原生广告参数的设置
            TTVideoOption videoOption = VideoOptions.getNativeVideoOption();
            FrameLayout.LayoutParams gdtLogoParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(40.0F), AppUtils.dpToPx(13.0F), Gravity.TOP | Gravity.RIGHT);
            AdSlot adSlot = new AdSlot.Builder()
                    .setTTVideoOption(videoOption)
                    .setImageAdSize(AppUtils.pxToDp(imageSize), 0)
                    .setAdCount(1)
                    .setGdtNativeAdLogoParams(gdtLogoParams)
                    .build();

            unifiedAd.loadAd(adSlot, new NativeAdLoadListener(this, codeId));
        }
    }
}
