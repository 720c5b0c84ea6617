package com.telvorix.wifi.model;

/**
 * The battery's state as ACTION_BATTERY_CHANGED reports it (BatteryManager extras).
 */
public class BatteryInfo {
    /**
     * level divided by scale gives the charge; for example, 50 of 100 is half.
     */
    public int level;
    public int scale;
    public int temperature;
    public int voltage;
    public int status;
    public String technology;
}
