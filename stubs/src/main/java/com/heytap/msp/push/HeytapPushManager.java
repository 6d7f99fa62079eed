// A stand-in for OPPO's push SDK (HeyTap MSP push), a device/vendor service that can't run here:
// the registration id is an id generated in this process.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;
import java.util.UUID;

/**
 * OPPO push. The push service ships with the phones of OPPO, OnePlus and realme, so push is
 * supported where the manufacturer is one of them. Results arrive through the callback given to
 * register.
 */
public class HeytapPushManager {

    private static Context context;
    private static ICallBackResultService callback;
    private static String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debugMode) {
        HeytapPushManager.context = context.getApplicationContext();
    }

    public static boolean isSupportPush(Context context) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return manufacturer.equals("oppo") || manufacturer.equals("oneplus") || manufacturer.equals("realme");
    }

    /**
     * Hands the registration id to callback.onRegister with code 0. The id stays the same for the
     * life of the process until unRegister.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        HeytapPushManager.context = context.getApplicationContext();
        HeytapPushManager.callback = callback;
        String id;
        synchronized (HeytapPushManager.class) {
            if (registerId == null) {
                registerId = UUID.randomUUID().toString().replace("-", "");
            }
            id = registerId;
        }
        callback.onRegister(0, id, context.getPackageName(), null);
    }

    /**
     * Reports to the callback of the last register, with code 0.
     */
    public static void unRegister() {
        synchronized (HeytapPushManager.class) {
            registerId = null;
        }
        if (callback != null) {
            callback.onUnRegister(0, context == null ? null : context.getPackageName(), null);
        }
    }

    /**
     * The request is the vendor system's own dialog, which is not here.
     */
    public static void requestNotificationPermission() {
    }

    /**
     * OPPO's notifications are shown by the vendor's service, which is not here, so there are
     * none to clear.
     */
    public static void clearNotifications() {
    }
}
