/*
 * Holds one label's properties for a check screen and exposes them as two LiveData lists: the
 * properties that match the search, and the checked properties. getLabel reads the label from the
 * bundle. It then emits an empty search, so the debounced collector started in init posts the full
 * list, and it posts the checked subset. The checked list does not follow the properties by
 * itself, so updateChecked must be called again after a property's checked state changes.
 */
package com.wc.mobile.site.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class VMThemeClassifyLabelCheck : XViewModel() {


    val mSearchFlow: MutableStateFlow<String?> = MutableStateFlow<String?>(null)
    private val _list = MutableLiveSingleData<List<DataLabelProperty>?>()
    private val _checkedList = MutableLiveSingleData<List<DataLabelProperty>?>()

    var mLabel: DataClassifyLabel? = null


    init {
        launchSupervisor {
            // Only text that stays unchanged for 400 ms is applied, and collectLatest drops an
            // older search once a newer one arrives.
            mSearchFlow.debounce(400)
                .collectLatest { name ->
                    // An empty search shows every property of the label
                    if (name.isNullOrEmpty()) {
                        _list.postValue(mLabel?.property)
                        return@collectLatest
                    }

                    // The name match is case-sensitive: "ab" matches "tab" but not "AB".
                    _list.postValue(mLabel?.property?.filter { it.name.contains(name) })
                }
        }
    }

    val list: LiveData<List<DataLabelProperty>?>
        get() = _list

    val checkedList: LiveData<List<DataLabelProperty>?>
        get() = _checkedList

    fun getLabel(bundle: Bundle) {

        this.mLabel = bundle.getParcelable(RouteParam.DATA)
        // The flow starts at null, so this first "" is a change and does emit. A StateFlow skips
        // equal values, so calling this again while the search is already "" does not repost the
        // list.
        mSearchFlow.tryEmit("")
        updateChecked()
    }

    fun updateChecked() {
        _checkedList.postValue(mLabel?.property?.filter { it.isChecked })
    }


}
