/*
 * Reacts to each emitted reply by posting a reply-number update event and a COMMENT fetch event
 * with is_reply "1".
 */
package com.wc.mobile.info

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.widget.postEvent

internal suspend fun submitReplyCollect(
    contentId: Int?,
    commentId: Int,
) {
    // Without a contentId, the update event is skipped and the fetch map carries no content_id.
    contentId?.let { postEvent(AppCommon.CODE_UPDATE_REPLY_NUM, 1, commentId, it) }
    onXasmsEvent(XASMSFetch.COMMENT){ map ->
        contentId?.let { map.put("content_id", it.toString()) }
        map.put("is_reply", "1")
    }
}
