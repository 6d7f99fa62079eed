/*
 * Loads theme classify labels page by page and publishes them to two live-data streams: list for
 * refreshes and listMore for later pages, along with loading, empty, hide and error UI states. The
 * ids in the classify's idPath are queried in order until one returns a non-empty page.
 */
package com.wc.mobile.site.vm

import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.site.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class VMThemeClassifyLabel : XViewModel() {

    var classify: DataClassify? = null    //专题分类
    var themeCode: String = ""    // 专题码
    var from: String = ""

    val list = MutableLiveSingleData<List<DataClassifyLabel>>()
    val listMore = MutableLiveSingleData<List<DataClassifyLabel>>()

    /**
     * Page number sent to the API. It resets to 1 on refresh and is rolled back when a load-more
     * request fails.
     */
    private var current: Int = 1
    fun getList(loadingType: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            if (themeCode.isNullOrEmpty()) throw NullPointerException("themeCode is null or empty")
            current = if (loadingType.isLoadMore()) current + 1 else 1
            var failed = false
            // If classify or its idPath is null, nothing is fetched or posted, not even the
            // loading state.
            classify?.idPath?.asFlow()?.onStart {
                postUiLoading(loadingType)
            }?.map {
                Api.fetchThemeClassifyLabelList(arrayOf(it), current)?.label
            }?.catch {
                failed = true
                if (loadingType.isLoadMore()) current--
                postUiError(it)
            }?.let { labels ->
                labels.firstOrNull { !it.isNullOrEmpty() } ?: emptyList<DataClassifyLabel>().takeUnless { failed }
            }?.let {
                if (loadingType.isLoadMore()) {
                    listMore.postValue(it)
                    postUiHide()
                } else {
                    list.postValue(it)
                    if (it.isNullOrEmpty()) {
                        postUiNull()
                    } else {
                        postUiHide()
                    }
                }
            }
        }
    }

    /**
     * 更新标签属性选择
     * @return 标签在列表中的下标，未找到时为 -1
     */
    fun updateLabelPropertyChecked(label: DataClassifyLabel): Int {
        // Searches only the refresh list and gives -1 when it has no value yet. A match has its
        // property changed in place, without posting a new value.
        val index = list.value?.indexOfFirst { it.id == label.id } ?: -1
        if (index != -1) list.value!![index].property = label.property
        return index
    }

}
