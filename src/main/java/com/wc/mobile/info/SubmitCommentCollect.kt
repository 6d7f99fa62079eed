/*
 * Handles each value emitted by a comment submission by posting a comment-number update event and
 * a COMMENT fetch event for the content, tagged is_reply "0".
 */
package com.wc.mobile.info

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.widget.postEvent

internal suspend fun submitCommentCollect(
    id: Int
) {
    postEvent(AppCommon.CODE_UPDATE_COMMENT_NUM, 1, id)
    onXasmsEvent(XASMSFetch.COMMENT) { map ->
        map.put("content_id", id.toString())
        map.put("is_reply", "0")
    }
}
