package com.wc.mobile.core.data

import androidx.annotation.Keep

/**
 * 按拼音分组的站点列表
 */
@Keep
data class DataSiteGroup(
    var pinyin: String = "",//拼音
    var list: List<DataSite> = mutableListOf(),
)
