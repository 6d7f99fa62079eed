package com.wc.mobile.core.data

import com.google.gson.annotations.SerializedName

/**
 * 内容及内容列表
 */
data class DataInfoAll(
    val universal_content: DataInfo,
    @SerializedName(alternate = ["contents"], value = "universal_contents")
    val universal_contents: MutableList<DataInfo> = mutableListOf(),
    val total: Int = 0
)
