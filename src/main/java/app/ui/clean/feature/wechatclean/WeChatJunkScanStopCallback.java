package app.ui.clean.feature.wechatclean;

import com.telvorix.wifi.screen.wechatclean.WeChatJunkScanActivity;

import oooO0O0OO0O0OO0o0o0.o0o00000o0O0o.oo0o0o0o0o0O.O0OOO0o0o0o0.OOOoOoooo0o0o0o0.JunkCleanCallback;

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
        // Cleared before finish() so the activity is no longer marked scanning as it closes.
        activity.scanning = false;
        activity.finish();
    }
}
