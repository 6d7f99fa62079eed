// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests locations from Android's LocationManager: the GPS provider for
 * PRIORITY_HIGH_ACCURACY when it is enabled, otherwise the network provider (or GPS when only GPS
 * is enabled). Each location is handed to the callback as a LocationResult; after numUpdates
 * results the request is removed.
 */
public class FusedLocationProviderClient {
    private static final long MIN_TIME_MS = 1000L;

    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationTask<Void> requestLocationUpdates(LocationRequest request,
                                                     final LocationCallback callback, Looper looper) {
        final LocationManager manager = locationManager();
        if (manager == null) {
            return LocationTask.failure(new IllegalStateException("no LocationManager"));
        }
        String provider = null;
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps && request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (network) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (gps) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            return LocationTask.failure(new IllegalStateException("no location provider enabled"));
        }
        removeLocationUpdates(callback);
        final int numUpdates = request.getNumUpdates();
        LocationListener listener = new LocationListener() {
            private int delivered = 0;

            @Override
            public void onLocationChanged(Location location) {
                if (listeners.get(callback) != this) {
                    return;
                }
                delivered++;
                if (delivered >= numUpdates) {
                    removeLocationUpdates(callback);
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            listeners.put(callback, listener);
            // The stub asks one platform provider for updates at most once a second, with no
            // minimum distance, whatever the caller wants; the kit's LocationRequest also carries
            // an update interval, which this stub's request does not have.
            manager.requestLocationUpdates(provider, MIN_TIME_MS, 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            listeners.remove(callback);
            return LocationTask.failure(e);
        }
        return LocationTask.success(null);
    }

    public LocationTask<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        LocationManager manager = locationManager();
        if (listener != null && manager != null) {
            manager.removeUpdates(listener);
        }
        return LocationTask.success(null);
    }
}
