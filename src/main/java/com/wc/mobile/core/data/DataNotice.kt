package com.wc.mobile.core.data

import com.wc.mobile.core.ApiResponse

/**
 * Returns this same response; a null content or messages list passes through untouched.
 */
fun ApiResponse<DataNoticeAll>.formatContent(): ApiResponse<DataNoticeAll> {
    content?.messages?.forEach { notice ->
        notice.formatContent()
    }
    return this
}
