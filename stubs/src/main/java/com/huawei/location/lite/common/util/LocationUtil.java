// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.location.lite.common.util;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

public class LocationUtil {

    /**
     * Whether the system location switch is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }
}
