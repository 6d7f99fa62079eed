/*
 * Sends a browse-removal request for one content id, logging any upstream error rather than
 * rethrowing it, and discards results.
 */
package com.wc.mobile.info

import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

internal suspend fun infoUserBrowseRemove(contentId: Int) {
    LogUtils.d(CommonFetch.TAG, "infoUserBrowseRemove, contentId: $contentId")
    Api.infoUserBrowseRemove(contentId)
        .onStart { }
        .catch { LogUtils.e(CommonFetch.TAG, it) }
        .collectLatest {  }
}
