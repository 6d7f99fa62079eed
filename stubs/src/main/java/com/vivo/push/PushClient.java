// A stand-in for vivo's push SDK, a device/vendor service that can't run here: the registration
// id is an id generated in this process.
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;

import java.util.Locale;
import java.util.UUID;

/**
 * vivo push. The push service ships with vivo phones, so push is supported where the
 * manufacturer is vivo. Results arrive through the listeners, state 0 meaning success.
 */
public class PushClient {

    private static volatile PushClient instance;

    private String regId;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    public boolean isSupport() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return manufacturer.equals("vivo");
    }

    public void initialize(PushConfig config) {
    }

    /**
     * Hands out the registration id with state 0. The id stays the same for the life of the
     * process until turnOffPush.
     */
    public synchronized void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        listener.onStateChanged(0);
    }

    public synchronized void turnOffPush(IPushActionListener listener) {
        regId = null;
        listener.onStateChanged(0);
    }

    /**
     * Reports the registration id through onSuccess, or, while push is off, fails through onFail.
     */
    public void getRegId(IPushQueryActionListener listener) {
        String id;
        synchronized (this) {
            id = regId;
        }
        if (id != null) {
            listener.onSuccess(id);
        } else {
            listener.onFail(NOT_TURNED_ON);
        }
    }

    private static final int NOT_TURNED_ON = 1;
}
