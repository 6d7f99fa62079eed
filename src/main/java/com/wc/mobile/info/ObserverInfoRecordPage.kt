/*
 * Extends the info-page observer for a record list. It replaces onChanged entirely without calling
 * the parent, so draft-delete events are not handled here. Like and collect events either remove
 * the row or update it, depending on userId and the flag. Browse events remove one row by id or
 * clear the whole list. Rows match only when they are DataInfo with the event's arg0 id, and
 * elapsed handling time is logged under this class's own tag.
 */
package com.wc.mobile.info

import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.data.DataInfo
import com.calravio.core.utils.LogUtils

class ObserverInfoRecordPage constructor(adapter: BaseQuickAdapter<*, *>): ObserverInfoPage(adapter) {
    /**
     * userId defaults to 0 and must be set before events arrive. It decides whether an unlike or
     * uncollect removes the row.
     */
    var userId = 0
    override fun onChanged(e: Any?) {
        if (e !is XEvent) return
        val start = System.currentTimeMillis()
        when {
            e.code == AppCommon.CODE_LIKE && e.arg0 is Int && e.arg1 is Int -> {
                val index = adapter.items.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg0 == it.id) return@indexOfFirst true
                    }
                    false
                }
                if (index >= 0) {
                    // Example: if userId.isMine() is true, an event with arg0 = 7 and arg1 = 0
                    // removes row 7. With arg1 = 1, or when isMine() is false, the row stays and
                    // updateLike is called with arg1 == 1.
                    if (userId.isMine() && e.arg1 != 1) {
                        adapter.removeAt(index)
                    } else {
                        val data = adapter.items[index]
                        if (data is DataInfo) {
                            data.updateLike(e.arg1 == 1)
                            adapter.notifyItemChanged(index, AppCommon.CODE_LIKE)
                        }
                    }
                }
            }
            // As for likes: uncollecting drops the entry from the user's own list only.
            e.code == AppCommon.CODE_COLLECT && e.arg0 is Int && e.arg1 is Int -> {
                val index = adapter.items.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg0 == it.id) return@indexOfFirst true
                    }
                    false
                }
                if (index >= 0) {
                    if (userId.isMine() && e.arg1 != 1) {
                        adapter.removeAt(index)
                    } else {
                        val data = adapter.items[index]
                        if (data is DataInfo) {
                            data.updateCollect(e.arg1 == 1)
                            adapter.notifyItemChanged(index, AppCommon.CODE_COLLECT)
                        }
                    }
                }
            }
            e.code == AppCommon.CODE_BROWSE_REMOVE && e.arg0 is Int -> {
                val index = adapter.items.indexOfFirst {
                    if (it is DataInfo) {
                        if (e.arg0 == it.id) return@indexOfFirst true
                    }
                    false
                }
                if (index >= 0) {
                    adapter.removeAt(index)
                }
            }
            e.code == AppCommon.CODE_BROWSE_REMOVE_ALL -> {
                // A fresh empty ArrayList replaces the list, so every row goes at once without a
                // per-row match.
                adapter.submitList(ArrayList())
            }
        }
        LogUtils.d("InfoRecordTabPageConfig", "onChanged end ${System.currentTimeMillis() - start}")
    }
}
