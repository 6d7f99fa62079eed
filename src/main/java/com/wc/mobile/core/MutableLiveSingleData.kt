/*
 * LiveData that hands each set value to observers at most once. setValue raises a pending flag,
 * and the wrapping observer clears it atomically before forwarding, so a value is not replayed on
 * resubscribe or restart.
 */
package com.wc.mobile.core

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calravio.core.utils.LogUtils
import java.util.concurrent.atomic.AtomicBoolean

class MutableLiveSingleData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            LogUtils.w("MutableLiveSingleData", "Multiple observers registered but only one will be notified of changes.")
        }

        // With several observers, only the first wrapper to run wins the compareAndSet; the rest
        // see pending false and skip.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }


    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    fun call() {
        // Sends null as a bare signal, so observers must handle a null value.
        value = null
    }
}
