// A stand-in for Huawei's push SDK (HMS Core Push Kit), a device/vendor service that can't run
// here: no message ever arrives from Huawei's servers.
package com.huawei.hms.push;

/**
 * A message pushed by Huawei's servers.
 */
public class RemoteMessage {
}
