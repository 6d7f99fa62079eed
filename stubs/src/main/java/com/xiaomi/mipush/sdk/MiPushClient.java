// A stand-in for Xiaomi's push SDK (MiPush), a device/vendor service that can't run here: the
// registration id is an id generated in this process.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * Registers the app for Xiaomi push. As with the real SDK, the result arrives later in the app's
 * PushMessageReceiver (onReceiveRegisterResult), which the manifest declares for the action
 * com.xiaomi.mipush.RECEIVE_MESSAGE.
 */
public class MiPushClient {

    private static String regId;

    private MiPushClient() {
    }

    /**
     * Sends the "register" result, with result code 0 and the registration id as its first
     * argument, to this app's push receiver. The id stays the same for the life of the process.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String id;
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
            }
            id = regId;
        }
        MiPushCommandMessage message = new MiPushCommandMessage(
                PushMessageReceiver.COMMAND_REGISTER, Collections.singletonList(id), 0L);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }

    /**
     * The next registerPush hands out a new registration id.
     */
    public static void unregisterPush(Context context) {
        synchronized (MiPushClient.class) {
            regId = null;
        }
    }

    /**
     * Xiaomi's notifications are shown by the vendor's service, which is not here, so there are
     * none to clear.
     */
    public static void clearNotification(Context context) {
    }
}
