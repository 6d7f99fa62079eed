// A stand-in for vivo's push SDK, a device/vendor service that can't run here.
package com.vivo.push.listener;

/**
 * The result of a PushClient query: the value, or an error code.
 */
public interface IPushQueryActionListener {
    void onSuccess(String value);

    void onFail(Integer errorCode);
}
