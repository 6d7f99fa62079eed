// A stand-in for vivo's push SDK, a device/vendor service that can't run here.
package com.vivo.push;

/**
 * Settings for PushClient.initialize.
 */
public class PushConfig {

    private PushConfig() {
    }

    public static class Builder {

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
