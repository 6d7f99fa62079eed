// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.hms.location;

import android.content.Context;

/**
 * Entry point of the location kit.
 */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
