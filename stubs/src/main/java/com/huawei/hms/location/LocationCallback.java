// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.hms.location;

/**
 * Receives the results of FusedLocationProviderClient.requestLocationUpdates on the looper of the
 * request.
 */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
