// A stand-in for Huawei's push SDK (HMS Core Push Kit), a device/vendor service that can't run
// here.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

/**
 * Turns the display of push notifications on and off. With no HMS Core to ask, each call returns
 * a task that has already completed successfully.
 */
public class HmsMessaging {

    private static volatile HmsMessaging instance;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        if (instance == null) {
            synchronized (HmsMessaging.class) {
                if (instance == null) {
                    instance = new HmsMessaging();
                }
            }
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        return new DoneTask();
    }

    public Task<Void> turnOffPush() {
        return new DoneTask();
    }

    /**
     * A task that is complete and successful; a listener added to it runs at once.
     */
    private static final class DoneTask extends Task<Void> {

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public Task<Void> addOnCompleteListener(OnCompleteListener<Void> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
