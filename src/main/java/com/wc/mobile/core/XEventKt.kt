/*
 * Subscribes and unsubscribes observers on one shared LiveEventBus channel, keyed by
 * AppCommon.LIVE_EVENT_BUS_KEY_WC.
 */
package com.wc.mobile.core

import androidx.lifecycle.Observer
import com.wc.mobile.core.common.AppCommon
import com.calravio.core.liveeventbus.LiveEventBus

fun registerDefaultEventBus(observer: Observer<Any?>) {
    LiveEventBus.get<Any?>(AppCommon.LIVE_EVENT_BUS_KEY_WC).observeForever(observer)
}

/**
 * Needs the same observer instance that was registered earlier.
 */
fun unRegisterDefaultEventBus(observer: Observer<Any?>) {
    LiveEventBus.get<Any?>(AppCommon.LIVE_EVENT_BUS_KEY_WC).removeObserver(observer)
}
