package com.telvorix.wifi.screen.wechatclean;

import android.os.Bundle;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telvorix.wifi.screen.BaseActivity;

import ad.gromore.nativead.RewardAdLoader;
import app.ui.clean.feature.wechatclean.RewardVideoAdCallback;

/**
 * The reward video page: loads a GroMore reward video whose events RewardVideoAdCallback handles
 * (ready, load error, reward, close finishes this page).
 */
public class RewardVideoPage extends BaseActivity {

    public boolean rewardAdReady = false;
    public boolean jumpToScan = false;
    public RewardAdLoader adLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adLoader = new RewardAdLoader(this, "YOUR_REWARD_VIDEO_AD_UNIT_ID", new RewardVideoAdCallback(this) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // the page shows the video as soon as the callback has marked it ready
                adLoader.showRewardAd();
            }
        });
        // load once the mediation config is ready
        if (TTMediationAdSdk.configLoadSuccess()) {
            adLoader.loadRewardAd();
        } else {
            // Otherwise the loader's configCallback waits for the mediation config, and onDestroy
            // removes it again.
            TTMediationAdSdk.registerConfigCallback(adLoader.configCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops the config callback, whichever branch onCreate took.
        TTMediationAdSdk.unregisterConfigCallback(adLoader.configCallback);
    }
}
