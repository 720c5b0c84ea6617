package app.feature.core.gate;

import com.telvorix.wifi.utils.Config;
import com.telvorix.wifi.wifi.wifilibrary.WiFiManager;

import org.litepal.LitePalApplication;

import app.main.module.settings.AppSettings;

/**
 * Which functions the home tab suggests (its hand hint): those not used in the last 30 minutes;
 * the Wi-Fi speed-up only while Wi-Fi is connected.
 */
public class FeatureGate {

    /**
     * 30 minutes in ms: 30 × 60 × 1000 = 1,800,000.
     */
    public static final long INTERVAL = 30 * 60 * 1000L;

    public static boolean isEnabled(Config.FUNCTION function) {
        if (function == Config.FUNCTION.WIFI_SPEED && !WiFiManager.getInstance(LitePalApplication.getContext()).isConnected()) {
            return false;
        }
        // A function last used exactly 30 minutes ago counts as enabled.
        return System.currentTimeMillis() - AppSettings.getLastUseTime(function) >= INTERVAL;
    }

    public static boolean isActive(Config.FUNCTION function) {
        return isEnabled(function);
    }
}
