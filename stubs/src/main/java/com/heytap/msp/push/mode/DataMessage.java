// A stand-in for OPPO's push SDK (HeyTap MSP push), a device/vendor service that can't run here:
// no message ever arrives from OPPO's servers.
package com.heytap.msp.push.mode;

/**
 * A pass-through message pushed by OPPO's servers.
 */
public class DataMessage {
}
