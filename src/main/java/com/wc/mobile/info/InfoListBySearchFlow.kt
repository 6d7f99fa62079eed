package com.wc.mobile.info

import com.wc.mobile.core.catchData
import com.wc.mobile.core.data.DataSite
import kotlinx.coroutines.flow.flow

/**
 * 搜索信息
 */
fun infoListBySearch(city:DataSite?,themeCode: String?,searchContent: String?, current: Int) = flow {
    // A null city leaves all three region ids null, and themeCode is forwarded even when empty.
    emit(catchData(ApiManager.infoPage(
        applicationCode = themeCode,
        provinceId = city?.province_code,
        cityId = city?.city_code,
        areaId = city?.area_code,
        searchContent = searchContent,
        status = arrayOf(6),
        pageType = "all_area",
        current = current
    )))
}
