// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.fullVideo): events of a shown full-screen video.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
