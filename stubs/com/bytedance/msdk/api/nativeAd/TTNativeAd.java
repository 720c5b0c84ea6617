// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.nativeAd): one loaded native ad.
// A plain placeholder: large-image mode (3), not express, no images to fetch, a landing-page action (3);
// its texts are built from the slot id. registerView makes the given views report clicks and reports
// one show; render() (express only) answers with the placeholder view as the express view.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdPlaceholder;
import com.bytedance.msdk.api.TTDislikeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives fixed values where the SDK gives the loaded ad's own: null icon and image URLs, no
 * dislike, and image mode 3.
 */
public class TTNativeAd {

    private final Context context;
    private final String adUnitId;
    private TTNativeAdListener listener;
    private View expressView;

    public TTNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public boolean isExpressAd() {
        return false;
    }

    public int getAdImageMode() {
        return 3;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public View getExpressView() {
        if (expressView == null) {
            expressView = AdPlaceholder.view(context, "Ad placeholder: " + adUnitId);
        }
        return expressView;
    }

    public void render() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof TTNativeExpressAdListener) {
                    ((TTNativeExpressAdListener) listener).onRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    /**
     * The container and viewBinder are ignored and only the listed views get click listeners,
     * whereas the SDK binds the ad through the binder's ids.
     */
    public void registerView(ViewGroup container, List<View> views, List<View> clickViews, TTViewBinder viewBinder) {
        List<View> all = new ArrayList<>(views);
        all.addAll(clickViews);
        for (View view : all) {
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }
                });
            }
        }
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public String getTitle() {
        return "Ad placeholder";
    }

    public String getDescription() {
        return "Native ad for " + adUnitId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public String getActionText() {
        return "Open";
    }

    public int getInteractionType() {
        return 3;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void resume() {
    }

    public void onPause() {
    }

    public void destroy() {
        listener = null;
    }
}
