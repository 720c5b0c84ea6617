package app.core.lib.config;

import com.reyun.tracking.sdk.Tracking;
import com.telvorix.wifi.CleanMasterApp;

import app.sdk.ad.channel.ChannelUtil;

/**
 * Starts the Reyun tracking SDK. pending is set while the start is put off because the SDKs may
 * not start yet; CleanMasterApp.initSdks runs init then.
 */
public class DeferredSdkInit {
    public static boolean pending;

    public static void init() {
        // Cleared before the SDK call, so a throwing call still leaves pending false.
        pending = false;
        Tracking.initWithKeyAndChannelId(CleanMasterApp.instance, "YOUR_APP_KEY", ChannelUtil.getChannel());
    }
}
