// A stand-in for OPPO's push SDK (HeyTap MSP push), a device/vendor service that can't run here:
// no message ever arrives from OPPO's servers.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

/**
 * The service older OPPO push services call with pass-through messages. processMessage does
 * nothing by default.
 */
public class CompatibleDataMessageCallbackService extends Service {

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
