package app.feature.core.wifi.manager.listener;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Told when a Wi-Fi scan has new results (WiFiManager.scanResultsListener).
 */
public interface ScanResultsListener {
    /**
     * Called each time a scan finishes, with that scan's results.
     */
    void onScanResultsAvailable(List<ScanResult> results);
}
