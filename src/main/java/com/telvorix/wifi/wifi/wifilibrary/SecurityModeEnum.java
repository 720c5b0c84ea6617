package com.telvorix.wifi.wifi.wifilibrary;

/**
 * Security of a network as its scan capabilities show it. FragmentHome switches on the ordinal, so
 * the order stays OPEN, WEP, WPA, WPA2.
 */
public enum SecurityModeEnum {
    /**
     * New modes go after WPA2; inserting one shifts the ordinals FragmentHome reads.
     */
    OPEN, WEP, WPA, WPA2
}
