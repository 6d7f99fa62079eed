/*
 * Sends a content operation request, discards any emitted result and reports failure only through
 * onError.
 */
package com.wc.mobile.info

import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

internal suspend fun infoOpt(contentId: Int, operType: Int, isOperate: Int, onError: () -> Unit) {
    LogUtils.d(CommonFetch.TAG, "infoOpt, contentId: $contentId, operType: $operType, isOperate: $isOperate")
    // Upstream exceptions stop at catch, so callers learn of failure only via onError.
    Api.infoOpt(contentId, operType, isOperate)
        .onStart { }
        .catch { onError() }
        .collectLatest { }
}
