/*
 * Post-processes fetched content by calling formatMetadata on each cover in a plain list or a
 * response list. Every function returns its receiver, so calls can be chained.
 */
@file:JvmName("DataInfoKt")

package com.wc.mobile.core.data

import com.wc.mobile.core.ApiResponse

// 将 网络返回数据 封面 格式化
fun List<DataInfo>.listCoverFormatMetadata(): List<DataInfo> {
    for (content in this) content.cover_page_media?.formatMetadata()
    return this
}
// 将 网络返回数据 封面 格式化
fun ApiResponse<DataInfoAll>.listCoverFormatMetadata(): ApiResponse<DataInfoAll> {
    content?.universal_contents?.let { list ->
        for (content in list) {
            content.cover_page_media?.formatMetadata()
        }
    }
    return this
}
// 将 网络返回数据 格式化，只保留类型 2..4 的宣传内容
fun ApiResponse<DataInfoAll>.infoShowFormatMetadata(): ApiResponse<DataInfoAll> {
    content?.universal_content?.let { content ->
        content.banner_medias?.let { list ->
            list.removeAll { it.type !in 2..4 }
            for (file in list) {
                file.formatMetadata(true)
            }
        }
    }
    return this
}
