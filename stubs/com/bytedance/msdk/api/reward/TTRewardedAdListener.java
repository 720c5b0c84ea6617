// Stand-in for the GroMore mediation SDK (com.bytedance.msdk.api.reward): events of a shown reward video.
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardedAdClosed();

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
