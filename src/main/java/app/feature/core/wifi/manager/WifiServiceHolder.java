package app.feature.core.wifi.manager;

import android.net.wifi.WifiManager;

/**
 * The system WifiManager the home tab works with (FragmentHome sets it when its view is created).
 */
public class WifiServiceHolder {
    /**
     * Null until FragmentHome sets it; AppContextHolder.save reads it.
     */
    public static WifiManager systemWifiManager;
}
