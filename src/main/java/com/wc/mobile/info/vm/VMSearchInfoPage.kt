/*
 * Builds search results from the theme code, city and search text held here, plus the inherited
 * current value. The update methods set the text and city, so they must run before getRequest for
 * a search to use them.
 */
package com.wc.mobile.info.vm

import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataInfoAll
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VMSearchInfoPage : VMAbsInfoPage() {

    var searchContent: String? = null
    var searchCity: DataSite? = null
    var mThemeCode: String = ""

    override fun getRequest(loading: XUiLoading): Flow<List<DataInfo>?> {
        return getInfoListByMine()
    }

    /**
     * Each emitted value is cast to DataInfoAll and reduced to its universal_contents. A null
     * emission passes through as a null list.
     */
    private fun getInfoListByMine(): Flow<List<DataInfo>?> {
        return Api.infoListBySearch(mThemeCode, searchCity, searchContent, current)
            .map { (it as DataInfoAll?)?.universal_contents }
    }

    fun updateSearchContent(content: String? = null) {
        searchContent = content
    }

    fun updateSite(site: DataSite? = null) {
        searchCity = site
    }

}
