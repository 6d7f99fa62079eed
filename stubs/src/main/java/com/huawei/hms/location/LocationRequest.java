// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.hms.location;

/**
 * What a location request asks for: the priority picks the provider (GPS for high accuracy,
 * otherwise the network), numUpdates how many results are delivered before the request ends.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private int numUpdates = Integer.MAX_VALUE;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }
}
