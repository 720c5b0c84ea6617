/*
 * Wraps the system WifiManager and one broadcast receiver that turns the state, scan and network
 * broadcasts into calls on three static listener slots. create keeps a single instance per
 * application context, and getInstance also refreshes the signal percentage from the current RSSI
 * each time it is called. The SSID of the last connection is kept so a later disconnect can name
 * the network that was left.
 */
package com.telvorix.wifi.wifi.wifilibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import app.feature.core.wifi.manager.listener.ScanResultsListener;
import app.feature.core.wifi.manager.listener.WifiStateListener;
import app.feature.core.wifi.manager.listener.WifiEventListener;

/**
 * The app's view of the device's Wi-Fi: its state, the connection, the saved networks, and the
 * system's Wi-Fi broadcasts handed to the static listeners (one receiver on the app context).
 */
public class WiFiManager {

    public static WiFiManager instance;
    public static WifiStateListener wifiStateListener;
    public static ScanResultsListener scanResultsListener;
    /**
     * Each slot holds one listener; setting it again replaces the previous one, and a null slot
     * silently drops that kind of broadcast.
     */
    public static WifiEventListener connectListener;

    public final Context context;
    public final WifiManager wifiManager;
    // Signal of the current connection in percent (0 when not connected), as of getInstance
    public int signalLevel;
    // SSID of the last connection reported to the listener
    public String connectedSsid;

    public WiFiManager(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the context passed in, which create makes the application context; with no
        // handler given, onReceive runs on the main thread.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onWifiBroadcast(intent);
            }
        }, filter);
    }

    /** The one manager of the app (made again for a new application context). */
    public static WiFiManager create(Context context) {
        Context app = context.getApplicationContext();
        // Compared by reference, so a new manager, with a second receiver, is made only when the
        // application context object differs.
        if (instance == null || instance.context != app) {
            instance = new WiFiManager(app);
        }
        return instance;
    }

    public static WiFiManager getInstance(Context context) {
        WiFiManager manager = create(context);
        // calculateSignalLevel with 100 levels gives 0..99, not 0..100; when the supplicant is not
        // COMPLETED the level is 0.
        manager.signalLevel = manager.isConnected()
                ? WifiManager.calculateSignalLevel(manager.getConnectionInfo().getRssi(), 100) : 0;
        return manager;
    }

    public void onWifiBroadcast(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // ENABLING, DISABLING and UNKNOWN, which is also the default when the extra is
            // missing, are not passed on; only the two settled states reach the listener.
            if (wifiStateListener != null && (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED)) {
                wifiStateListener.onWifiStateChanged(state == WifiManager.WIFI_STATE_ENABLED);
            }
        } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            if (scanResultsListener != null) {
                scanResultsListener.onScanResultsAvailable(wifiManager.getScanResults());
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                // getSSID returns the name in double quotes when it decodes as UTF-8, so listeners
                // get the quoted form; connectedSsid stays set after a disconnect.
                connectedSsid = getConnectionInfo().getSSID();
                if (connectListener != null) {
                    connectListener.onWifiConnected(connectedSsid);
                }
            } else if (connectListener != null && info != null && info.getState() == NetworkInfo.State.DISCONNECTED) {
                // The network that was left: after a disconnect the platform reads "<unknown ssid>".
                connectListener.onWifiDisconnected(connectedSsid != null ? connectedSsid : getConnectionInfo().getSSID());
            }
        }
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean isConnected() {
        WifiInfo info = getConnectionInfo();
        // A null WifiInfo counts as not connected; otherwise only the COMPLETED supplicant state
        // counts as connected.
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED;
    }

    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    public String quoteSsid(String ssid) {
        return "\"" + ssid + "\"";
    }

    /** The saved configuration of the network, or null. */
    public WifiConfiguration getConfiguration(String ssid) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved configurations keep the SSID in quotes, so the plain name is wrapped first
                // and a name Home is matched against "Home" with the quotes; a null list from
                // getConfiguredNetworks also yields null.
                if (quoteSsid(ssid).equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    public WifiConfiguration getWifiConfiguration(String ssid) {
        return getConfiguration(ssid);
    }
}
