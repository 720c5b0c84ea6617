// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.nativeAd): events of an express
// (SDK-rendered) native ad.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String message, int code);
}
