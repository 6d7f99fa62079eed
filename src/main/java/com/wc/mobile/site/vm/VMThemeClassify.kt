/*
 * Loads theme classification lists for a view model and feeds them to either a browse list or a
 * search list. Queries pushed into _searchFlow are debounced. An empty query restores the browse
 * list cached in mList, and a non-empty one calls getList. getList picks browse or search mode
 * from the current flow value and drops results for a query that has since changed. themeCode must
 * be set first, or getList only posts an empty state.
 */
package com.wc.mobile.site.vm

import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.common.replace
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.site.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onStart

class VMThemeClassify : XViewModel() {
    var parentClassify: DataClassify? = null

    val list = MutableLiveSingleData<List<DataClassify>>()

    val _searchFlow = MutableStateFlow<String?>(null)
    val listSearch = MutableLiveSingleData<List<DataClassify>?>()

    var themeCode = ""

    private val mList = mutableListOf<DataClassify>()

    init {
        launchSupervisor {
            _searchFlow
                .debounce(400)
                .collectLatest {
                    // The initial null value is skipped, so loading starts only after a query is
                    // emitted.
                    it ?: return@collectLatest
                    if (it.isEmpty()) {
                        listSearch.postValue(null)
                        // An empty query reposts the cached browse list without a network call.
                        list.postValue(mList)
                    } else {
                        getList()
                    }
                }
        }
    }

    fun getList(loading: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            if (themeCode.isEmpty()) {
                postUiNull(loading)
                return@launchSupervisor
            }
            // A null and an empty query both mean the browse list.
            val query = _searchFlow.value.orEmpty()
            Api.themeClassifyList(
                arrayOf(themeCode),
                if (_searchFlow.value.isNullOrEmpty()) arrayOf(parentClassify?.id ?: 0) else null,
                _searchFlow.value
            )
                .onStart {
                    if (_searchFlow.value.isNullOrEmpty()) postUiLoading(loading)
                }
                .catch {
                    // A failure for a query that has since been replaced is ignored, so it can't
                    // overwrite newer state.
                    if (query != _searchFlow.value.orEmpty()) return@catch
                    if (!_searchFlow.value.isNullOrEmpty()) postUiNull(loading)
                    else postUiError(it)
                }.collectLatest { all ->
                    if (query != _searchFlow.value.orEmpty()) return@collectLatest
                    if (!_searchFlow.value.isNullOrEmpty()) {
                        // Entries whose parent has its own parent come first, since
                        // sortedByDescending puts true before false.
                        listSearch.postValue(all?.classify?.sortedByDescending { it.parentClassify?.parentClassify != null })
                    } else {
                        mList.replace(all?.classify)
                        list.postValue(mList)
                    }
                    postUiHide()
                }
        }
    }

    fun getSubClassify(parentId: Int, ok: (isLast: Boolean) -> Unit) {
        launchSupervisor {
            Api.themeClassifyList(
                arrayOf(themeCode), arrayOf(parentId)
            ).onStart {
                postUiLoadingDialog()
            }.catch {
                postUiError(it)
            }.collectLatest { all ->
                ok(all?.classify.isNullOrEmpty())
                postUiHide()
            }
        }
    }
}
