// A stand-in for Huawei's push SDK (HMS Core, com.huawei.hmf.tasks), a device/vendor service
// that can't run here.
package com.huawei.hmf.tasks;

/**
 * The result of an asynchronous HMS call.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /**
     * The listener runs once the task is complete, or at once when it already is.
     */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
