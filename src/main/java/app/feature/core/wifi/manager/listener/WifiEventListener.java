package app.feature.core.wifi.manager.listener;

/**
 * Told when the device connects to a network or loses it (WiFiManager.connectListener); the SSID
 * comes as the system reports it, in quotes.
 */
public interface WifiEventListener {
    void onWifiConnected(String ssid);

    void onWifiDisconnected(String ssid);

    /**
     * newSsid also comes quoted, like the other two.
     */
    void onSsidChanged(String newSsid);
}
