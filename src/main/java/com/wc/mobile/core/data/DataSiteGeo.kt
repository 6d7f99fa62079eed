package com.wc.mobile.core.data

import androidx.annotation.Keep

/**
 * 站点简要信息
 */
@Keep
data class DataSiteGeo(
    var id: Int = 0,//节点id
    var code: String = "",//节点编号
    var name: String = "", //节点名称
    var name_short: String = "",//节点简称
)
