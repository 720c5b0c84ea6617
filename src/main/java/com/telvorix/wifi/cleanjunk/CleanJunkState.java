package com.telvorix.wifi.cleanjunk;

/** Where CleanJunkManager stands: nothing yet, scanning, scanned, cleaning, cleaned. */
public enum CleanJunkState {
    /**
     * Listed in the order a run goes through them.
     */
    INITIATED, SCANNING, SCAN_FINISHED, CLEANING, CLEAN_FINISHED
}
