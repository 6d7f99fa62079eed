// A stand-in for Huawei's location kit (HMS Location), which reports the location that Android's
// LocationManager has on the device.
package com.huawei.hms.location;

/**
 * The outcome of a FusedLocationProviderClient call (com.huawei.hmf.tasks.Task in the kit). The
 * calls finish before they return, so a listener added later runs at once.
 */
public class LocationTask<T> {

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    private final T result;
    private final Exception exception;

    private LocationTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    static <T> LocationTask<T> success(T result) {
        return new LocationTask<>(result, null);
    }

    static <T> LocationTask<T> failure(Exception exception) {
        return new LocationTask<>(null, exception);
    }

    public LocationTask<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public LocationTask<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }
}
