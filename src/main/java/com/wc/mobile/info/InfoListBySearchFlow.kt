/*
 * Cold flow: each collection runs one area-and-title search request and emits its catchData result
 * once.
 */
package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataSite
import kotlinx.coroutines.flow.flow

/**
 * 搜索信息
 */
fun infoListBySearch(city:DataSite?,themeCode: String?,searchContent: String?, current: Int) = flow {
    // A null city nulls all three area codes; themeCode passes unchanged, even if empty.
    emit(ApiManager.infoPage(
        applicationCode = themeCode,
        geoProvinceCode = city?.province_code,
        geoCityCode = city?.city_code,
        geoAreaCode = city?.area_code,
        title = searchContent,
        status = arrayOf(6),
        queryMethod = "all_area",
        current = current
    ).catchData())
}
