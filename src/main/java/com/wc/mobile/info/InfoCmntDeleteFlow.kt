/*
 * A cold flow: each collection deletes the comment and emits one result.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import kotlinx.coroutines.flow.flow

/**
 * 删除评论
 */
public fun infoCmntDelete(commentId: Int) = flow {
    emit(ApiManager.infoCmntDelete(comment_id = commentId).catchData())
}
