/*
 * Keeps a comment list in step with observed events. Like changes on a comment or reply update the
 * matching row in place, and count updates whose arg0 is -1 remove a row. When no row id matches,
 * indexOfFirst yields -1 and the event is dropped. Values that are not XEvent have no effect.
 */
package com.wc.mobile.info

import androidx.lifecycle.Observer
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataComment

class ObserverComment constructor(val adapter: BaseMultiItemAdapter<DataComment>): Observer<Any?> {
    override fun onChanged(e: Any?) {
        when (e) {
            is XEvent -> {
                // Both arguments must have these types. With arg0 = 42 and arg1 = true, the row
                // with id 42 gets updateLike(true) and is notified with the CODE_LIKE_COMMENT
                // payload for a partial rebind.
                if (e.code == AppCommon.CODE_LIKE_COMMENT && e.arg0 is Int && e.arg1 is Boolean) {
                    val idx = adapter.items.indexOfFirst { it.id == e.arg0 }
                    if (idx != -1) {
                        adapter.items[idx].updateLike(e.arg1 as Boolean)
                        adapter.notifyItemChanged(idx, AppCommon.CODE_LIKE_COMMENT)
                    }
                } else if (e.code == AppCommon.CODE_LIKE_COMMENT_REPLY && e.arg0 is Int && e.arg1 is Boolean) {
                    val idx = adapter.items.indexOfFirst { it.id == e.arg0 }
                    if (idx != -1) {
                        adapter.items[idx].updateLike(e.arg1 as Boolean)
                        // Reply likes reuse the CODE_LIKE_COMMENT payload, so the bind code
                        // handles both cases through the same payload.
                        adapter.notifyItemChanged(idx, AppCommon.CODE_LIKE_COMMENT)
                    }
                }else if (e.code == AppCommon.CODE_UPDATE_COMMENT_NUM && e.arg0 == -1) {
                    // arg0 is only compared with -1; the row removed is the one whose id equals
                    // arg2.
                    val idx = adapter.items.indexOfFirst { it.id == e.arg2 }
                    if (idx >= 0) {
                        adapter.removeAt(idx)
                    }
                }else if (e.code == AppCommon.CODE_UPDATE_REPLY_NUM && e.arg0 == -1) {
                    val idx = adapter.items.indexOfFirst { it.id == e.arg2 }
                    if (idx >= 0) {
                        adapter.removeAt(idx)
                    }
                }
            }
        }
    }

}
