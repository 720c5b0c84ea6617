package app.feature.core.wifi.manager.listener;

/**
 * Told when Wi-Fi is switched on or off (WiFiManager.wifiStateListener).
 */
public interface WifiStateListener {
    /**
     * True when Wi-Fi was switched on, false when it was switched off.
     */
    void onWifiStateChanged(boolean enabled);
}
