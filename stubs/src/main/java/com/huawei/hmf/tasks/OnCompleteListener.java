// A stand-in for Huawei's push SDK (HMS Core, com.huawei.hmf.tasks), a device/vendor service
// that can't run here.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
