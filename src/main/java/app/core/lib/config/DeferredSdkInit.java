package app.core.lib.config;

import com.reyun.tracking.sdk.Tracking;
import com.telvorix.wifi.CleanMasterApp;

import app.sdk.ad.channel.ChannelUtil;

/**
 * Starts the Reyun tracking SDK. debugMode means "put off": it is set while the SDKs may not start
 * yet, and CleanMasterApp.initSdks runs init then.
 */
public class DeferredSdkInit {
    public static boolean debugMode;

    public static void init() {
        debugMode = false;
        Tracking.initWithKeyAndChannelId(CleanMasterApp.instance, "YOUR_APP_KEY", ChannelUtil.getChannel());
    }
}
