/*
 * Base click listener that drops clicks arriving within 400 ms of the last accepted one and passes
 * the rest to onDebouncedClick.
 */
package com.wc.mobile.core.common

import android.view.View
import com.calravio.core.utils.LogUtils

private const val TAG: String = "OnDebouncedClickListener"

/**
 * 点击防抖事件
 */
abstract class OnDebouncedClickListener : View.OnClickListener {
    private var lastTime = 0L

    override fun onClick(v: View?) { // 执行防抖事件
        val now = System.currentTimeMillis()
        val interval = 400
        // If the last accepted click was at 1000, a click at 1300 gives 900 < 1000 and is ignored;
        // at 1400 the test fails, so it fires and lastTime becomes 1400.
        if (now - interval < lastTime) {
            LogUtils.d(TAG, "OnDebouncedClick")
            return
        }
        lastTime = now
        onDebouncedClick(v)
    }

    abstract fun onDebouncedClick(v: View?)
}
