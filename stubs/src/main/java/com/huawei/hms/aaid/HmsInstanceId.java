// A stand-in for Huawei's push SDK (HMS Core, AAID), a device/vendor service that can't run
// here: the push token is an id generated in this process.
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

/**
 * Hands out this app's push token. The token is made on first request and stays the same for
 * the life of the process, as a real token stays the same for an installed app.
 */
public class HmsInstanceId {

    private static volatile HmsInstanceId instance;

    private String token;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            synchronized (HmsInstanceId.class) {
                if (instance == null) {
                    instance = new HmsInstanceId();
                }
            }
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }

    /**
     * @param appId the app's id in AppGallery Connect
     * @param scope "HCM" for push tokens
     */
    public String getToken(String appId, String scope) {
        return getToken();
    }
}
