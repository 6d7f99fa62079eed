/*
 * Parses a detail JSON string into DataInfoElement blocks with Gson and formats each media file's
 * metadata. A parse error, or a null result caught by !!, falls back to one text block holding the
 * raw string.
 */
@file:JvmName("DataInfoElementKt")

package com.wc.mobile.core.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calravio.core.utils.LogUtils

/**
 * 将详情 JSON 解析为元素列表，解析失败时整体作为一段文本
 */
fun String.toElements(): List<DataInfoElement> {
    return try {
        Gson().fromJson<List<DataInfoElement>>(this, object : TypeToken<List<DataInfoElement>>() {}.type)!!.apply {
            for (element in this) {
                element.media_file?.formatMetadata(true)
            }
        }
    }
    catch (e: Exception) {
        LogUtils.w("DataInfoElement", "detail json error: $this")
        mutableListOf(DataInfoElement(this))
    }
}
