// A stand-in for OPPO's push SDK (HeyTap MSP push), a device/vendor service that can't run here.
package com.heytap.msp.push.callback;

/**
 * Results of HeytapPushManager calls; code 0 is success.
 */
public interface ICallBackResultService {

    void onRegister(int code, String registerID, String packageName, String miniPackageName);

    void onUnRegister(int code, String packageName, String miniPackageName);

    void onSetPushTime(int code, String msg);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message, String packageName, String miniProgramPkg);
}
