package app.feature.core.wifi.manager;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Holds the activity of the latest home tab and saves networks the user gave a password for.
 */
public class AppContextHolder {

    public static final AppContextHolder instance = new AppContextHolder();
    public static Context context;

    /**
     * Adds the network with its password (a WEP key when the scan shows WEP, else a WPA key), saves
     * it and connects to it.
     */
    public void save(String ssid, String password) {
        WifiManager wifiManager = WifiServiceHolder.systemWifiManager;
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration wants a named SSID in double quotes, so Home becomes "Home".
        config.SSID = "\"" + ssid + "\"";
        boolean wep = false;
        // Any scan result with this SSID that reports WEP makes it WEP. No match means a WPA key.
        for (ScanResult result : wifiManager.getScanResults()) {
            if (ssid.equals(result.SSID) && result.capabilities.contains("WEP")) {
                wep = true;
            }
        }
        if (wep) {
            // Slot 0 holds the key and is the one sent.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int networkId = wifiManager.addNetwork(config);
        // -1 means the system did not add the network; then nothing is saved or joined.
        if (networkId != -1) {
            wifiManager.saveConfiguration();
            wifiManager.enableNetwork(networkId, true);
            wifiManager.reconnect();
        }
    }
}
