/*
 * Loads a user's theme tabs from Api into tabList and clears the browse record through Api.
 * Callers set mUserId and mRelation before infoTheme, since both are read when the request starts.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.core.data.getDefaultSiteTheme
import com.wc.mobile.info.Api
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.StringUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMInfoRecord : XViewModel() {
    var mUserId = 0
    /**
     * Also selects the leading default tab: 2, 3 or 4 adds one, and any other value adds none.
     */
    var mRelation = 0
    /**
     * Stays null until a load returns at least one theme.
     */
    val tabList = MutableLiveData<List<DataSiteThem>>(null)
    fun infoTheme() {
        launchSupervisor {
            // The empty catch swallows errors, so a failed load leaves tabList unchanged and shows
            // no UI error.
            Api.infoTheme(mUserId, mRelation)
                .onStart { delay(400) }.catch { }
                .collectLatest {
                    val themes = mutableListOf<DataSiteThem>()
                    // Leading default tab depends on the relation type
                    when (mRelation) {
                        2 -> getDefaultSiteTheme(StringUtils.getString(R.string.tab_collect))
                        3 -> getDefaultSiteTheme(StringUtils.getString(R.string.tab_like))
                        4 -> getDefaultSiteTheme(StringUtils.getString(R.string.tab_browse))
                        else -> null
                    }?.let { themes.add(it) }
                    val list = it?.themes
                    // An empty or null server list posts nothing and drops the default tab too;
                    // for example, relation 3 with two themes posts three tabs.
                    if (!list.isNullOrEmpty()) {
                        themes.addAll(list)
                        tabList.postValue(themes)
                    }
                }
        }
    }

    fun infoUserBrowseAllRemove() {
        launchSupervisor {
            // Shows a dialog loader first. Failures go to the UI error channel, and success
            // broadcasts CODE_BROWSE_REMOVE_ALL.
            Api.infoUserBrowseAllRemove().onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest { postEvent(AppCommon.CODE_BROWSE_REMOVE_ALL) }
        }
    }
}
