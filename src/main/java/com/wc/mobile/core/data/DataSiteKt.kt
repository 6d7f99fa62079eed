/*
 * Builds site-picker groups from a node list. Leading non-site entries are dropped, and the rest
 * are either grouped by uppercased pinyin or cut to a group of at most three recent picks.
 */
@file:JvmName("DataSiteKt")

package com.wc.mobile.core.data

import com.wc.mobile.core.common.AppData
import com.wc.mobile.resource.R
import com.calravio.core.utils.StringUtils

fun List<DataSite>?.toDataSiteGroups(): List<DataSiteGroup>? {
    // 从第一个站点开始取后面的全部元素
    return this?.dropWhile { t ->
        !t.isSite()
    }?.onEach {
        // This writes pinyin back onto each input site, so it changes the caller's objects.
        val pinyin = AppData.getPinyin(it.siteName).uppercase()
        it.pinyin = pinyin
    }?.sortedWith { o1, o2 ->
        compareValues(o1.pinyin, o2.pinyin)
    }?.groupBy {
        // The list is sorted before groupBy keeps first-appearance order, so groups come out in
        // ascending key order.
        it.pinyin
    }?.map { entry ->
        DataSiteGroup(entry.key, entry.value)
    }
}

/**最近选择的站点，最多3个*/
fun List<DataSite>?.toDataSiteGroup(): DataSiteGroup? {
    // Only leading non-sites are dropped, so non-sites after the first site can still fill the
    // three slots.
    return this?.dropWhile { t ->
        !t.isSite()
    }?.take(3)?.run {
        val pinyin = StringUtils.getString(R.string.last_select_sites)
        DataSiteGroup(pinyin, this)
    }
}

/**
 * 所有站点
 */
fun getDefaultSiteTheme(name:String = "全部",
                        code:String = ""): DataSiteThem {
    return DataSiteThem(name,code)
}
