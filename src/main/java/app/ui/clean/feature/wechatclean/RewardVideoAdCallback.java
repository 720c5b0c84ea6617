/*
 * Drives the WeChat clean reward-video flow on RewardVideoPage. A load sets rewardAdReady and a
 * failure sets jumpToScan. The reward event stores wechat_unlocked as true in the AppSettings
 * preferences and dispatches a WeChatUnlockedItem through ListenerHub. Each callback reports its
 * own stats event, and closing the ad finishes the page.
 */
package app.ui.clean.feature.wechatclean;

import android.content.SharedPreferences;

import com.telvorix.wifi.screen.wechatclean.RewardVideoPage;

import ad.gromore.nativead.AdEventListener;
import app.feature.event.dispatch.ListenerHub;
import app.feature.item.WeChatUnlockedItem;
import app.feature.flow.stats.EventReporter;
import app.main.module.settings.AppSettings;

public class RewardVideoAdCallback implements AdEventListener {

    public final RewardVideoPage page;

    public RewardVideoAdCallback(RewardVideoPage rewardVideoPage) {
        this.page = rewardVideoPage;
    }

    @Override
    public void onAdLoaded() {
        page.rewardAdReady = true;
        EventReporter.report("reward_video_loaded", null);
    }

    @Override
    public void onAdFailed() {
        page.jumpToScan = true;
        EventReporter.report("reward_video_error", null);
    }

    @Override
    public void onAdShow() {
        EventReporter.report("reward_video_start", null);

        EventReporter.report("ad_show_total", null);
        EventReporter.report("ad_show_not_baidu", null);
    }

    @Override
    public void onAdClose() {
        SharedPreferences sharedPreferences = AppSettings.preferences;
        // the read value is not used
        sharedPreferences.getBoolean("wechat_unlocked", false);
        page.finish();
        EventReporter.report("reward_video_close", null);
    }

    @Override
    public void onAdReward() {
        SharedPreferences sharedPreferences = AppSettings.preferences;
        // apply() persists the flag without blocking this callback. The dispatch right after it
        // lets listeners learn of the unlock in the same call.
        sharedPreferences.edit().putBoolean("wechat_unlocked", true).apply();
        ListenerHub.getInstance().dispatch(new WeChatUnlockedItem());
        EventReporter.report("reward_video_reward", null);
    }

    @Override
    public void onAdClick() {
        EventReporter.report("reward_video_click", null);
    }

    @Override
    public void onAdDone() {
        // Unlike onAdClose, this path only reports a play-failed event and leaves the page open.
        EventReporter.report("reward_video_play_failed", null);
    }
}
