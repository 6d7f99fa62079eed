/*
 * Updates a generic list adapter in place when like, collect or draft-delete events arrive, and
 * logs how long each XEvent took to handle. A row matches only if it is a DataInfo carrying the
 * event's id, so other row types never change. Likes and collects change the matched row and
 * notify with the event code as payload, while a deleted draft's row is removed. The class is open
 * so a subclass can replace onChanged with its own rules.
 */
package com.wc.mobile.info

import androidx.lifecycle.Observer
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataInfo
import com.calravio.core.utils.LogUtils

open class ObserverInfoPage constructor(val adapter: BaseQuickAdapter<*, *>): Observer<Any?> {
    override fun onChanged(e: Any?) {
        if (e !is XEvent) return
        val start = System.currentTimeMillis()
        when {
            // The flag is an Int and only 1 counts as on. arg1 = 0, or any other value, calls
            // updateLike(false).
            e.code == AppCommon.CODE_LIKE && e.arg0 is Int && e.arg1 is Int -> {
                val index = adapter?.items?.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg0 == it.id) return@indexOfFirst true
                    }
                    false
                } ?: -1
                if (index >= 0) {
                    val data = adapter?.items?.get(index)
                    if (data is DataInfo) {
                        data.updateLike(e.arg1 == 1)
                        adapter.notifyItemChanged(index, AppCommon.CODE_LIKE)
                    }
                }
            }
            e.code == AppCommon.CODE_COLLECT && e.arg0 is Int && e.arg1 is Int -> {
                val index = adapter?.items?.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg0 == it.id) return@indexOfFirst true
                    }
                    false
                } ?: -1
                if (index >= 0) {
                    val data = adapter?.items?.get(index)
                    if (data is DataInfo) {
                        data.updateCollect(e.arg1 == 1)
                        adapter.notifyItemChanged(index, AppCommon.CODE_COLLECT)
                    }
                }
            }
            // Unlike the like and collect branches, the draft id is read from arg1, and arg0 is
            // not checked.
            e.code == AppCommon.CODE_DELETE_DRAFT && e.arg1 is Int -> {
                val index = adapter?.items?.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg1 == it.id) return@indexOfFirst true
                    }
                    false
                } ?: -1
                if (index >= 0) {
                    adapter.removeAt(index)
                }
            }
        }
        LogUtils.d("InfoTagPageConfig", "onChanged end ${System.currentTimeMillis() - start}")
    }

}
