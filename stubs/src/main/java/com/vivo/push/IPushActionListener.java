// A stand-in for vivo's push SDK, a device/vendor service that can't run here.
package com.vivo.push;

/**
 * The result of a PushClient action; state 0 is success.
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
