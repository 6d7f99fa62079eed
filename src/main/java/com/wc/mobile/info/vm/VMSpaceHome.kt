/*
 * Loads one space's detail through Api, exposes it as LiveData, and then loads that space's theme
 * tabs. getSpaceInfo posts loading, error or empty UI states and stores the record and its user id
 * before chaining to userSpaceTheme. onEvent patches the cached record on like, collect and
 * comment-count events, or reloads it on a space update. Collect, comment and reload events match
 * against mSpaceId, which getSpaceInfo does not set.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.core.data.getDefaultSiteTheme
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMSpaceHome: XViewModel() {
    var mSpaceId = 0
    var mUserId = 0
        private set
    private val _info = MutableLiveData<DataInfo?>(null)
    val info: LiveData<DataInfo?> get() = _info

    private val _tabList = MutableLiveData<MutableList<DataSiteThem>>(ArrayList())
    val tabList: LiveData<MutableList<DataSiteThem>> = _tabList

    fun getSpaceInfo(spaceId: Int, loading: XUiLoading) {
        launchSupervisor {
            Api.infoDetailFlow(spaceId)
                .onStart { postUiLoading(loading) }
                .catch { e -> postUiError(e) }
                .collectLatest { all ->
                    if (all?.universal_content != null) {
                        postUiHide()
                        _info.postValue(all.universal_content)
                        // The private setter means only a successful detail load changes this.
                        mUserId = all.universal_content!!.user_id
                        // Themes are requested only after a non-null detail arrives.
                        userSpaceTheme(spaceId)

                    } else {
                        postUiNull()
                    }
                }
        }
    }

    private fun userSpaceTheme(spaceId: Int) {
        launchSupervisor {
            // Clears the previous tabs while the new request runs; on error nothing more is
            // posted, so the tabs stay empty.
            _tabList.postValue(mutableListOf())
            Api.userSpaceTheme(spaceId)
                .catch { e -> LogUtils.e(TAG, "userSpaceTheme", e) }
                .collectLatest { thems ->
                    val list = (thems?.themes?: emptyList()).toMutableList()
                    // The default theme always leads: two server themes give three tabs.
                    list.add(0, getDefaultSiteTheme())
                    _tabList.postValue(list)
                }
        }
    }

    // operType: 3 = collect, 4 = like, 5 = comment count
    private fun updateSpaceNum(operType: Int, num: Int) {
        val info = _info.value ?: return
        when (operType) {
            // A num of 1 sets the flag; any other value clears it.
            3 -> info.updateCollect(num == 1)
            4 -> info.updateLike(num == 1)
            5 -> info.setCommentNum(num)
        }
        // Reposts the same mutated object so observers are notified.
        _info.postValue(info)
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (AppCommon.CODE_LIKE == e.code && e.arg1 is Int) {
            if (e.arg0 == _info.value?.id) {
                updateSpaceNum(4, e.arg1 as Int)
            }
        } else if (AppCommon.CODE_COLLECT == e.code &&
            e.arg0 == mSpaceId &&
            e.arg1 is Int) {
            updateSpaceNum(3, e.arg1 as Int)

        } else if (AppCommon.CODE_UPDATE_COMMENT_NUM == e.code && e.arg0 is Int && e.arg1 == mSpaceId) {
            // Here arg0 carries the count and arg1 the space id, the reverse of the collect event.
            updateSpaceNum(5, e.arg0 as Int)
        } else if (AppCommon.CODE_UPDATE_SPACE == e.code &&
            e.arg0 is Int) {
            // With no record loaded, user_id is null, so any Int fails this check and the method
            // returns.
            if (e.arg0 != _info.value?.user_id) {
                LogUtils.i(TAG, "CODE_UPDATE_SPACE fail, user_id is diff")
                return
            }
            getSpaceInfo(mSpaceId, XUiLoading.No)
        }
    }
}
