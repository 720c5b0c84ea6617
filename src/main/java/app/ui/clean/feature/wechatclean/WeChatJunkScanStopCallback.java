/*
 * On stop, clears the activity's scanning flag before finishing it, so the scan is marked as ended
 * when the activity closes.
 */
package app.ui.clean.feature.wechatclean;

import com.telvorix.wifi.screen.wechatclean.WeChatJunkScanActivity;

import app.junk.animation.JunkCleanCallback;

/**
 * 监听用户点击停止按钮
 */
public class WeChatJunkScanStopCallback implements JunkCleanCallback {

    public final WeChatJunkScanActivity activity;

    public WeChatJunkScanStopCallback(WeChatJunkScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        activity.scanning = false;
        activity.finish();
    }
}
