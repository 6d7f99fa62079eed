/*
 * Loads one page of info items for a theme under the relation in mRelation: browsed, collected, or
 * liked. Results go to one of two LiveData streams, list for a first page and listMore for further
 * pages. The page counter current carries over between calls: it is raised before a load-more
 * request, reset to 1 before any other request, and lowered again if a load-more request fails.
 * Loading, empty, hidden and error states are posted through the XViewModel helpers.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.isLoadMore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

open class VMInfoTabPage: XViewModel() {

    protected val _listMore = MutableLiveData<MutableList<DataInfo>>()
    val listMore:LiveData<MutableList<DataInfo>> = _listMore
    protected val _list = MutableLiveData<MutableList<DataInfo>>()
    val list :LiveData<MutableList<DataInfo>> = _list
    var mUserId = 0
    var mRelation = 0
    var mThemeCode = ""
    var mThemeName = ""
    /**
     * Page number sent with each request, starting at 1; after two load-more calls from page 1 it
     * is 3.
     */
    var current = 1

    open fun getInfoList(themeCode: String,loading: XUiLoading){
        launchSupervisor {
            if (loading.isLoadMore()){
                current++
            }else{
                current = 1
            }
            // 2: collected, 3: liked, 4: browsed
            val request = when(mRelation){
                4 -> Api.infoUserBrowse(themeCode,current)
                2 -> Api.infoListByCollect(themeCode,current)
                // For relation 3, the signed-in user's own id reads the like list, and any other
                // id reads that user's items through infoOthers.
                3 -> if (mUserId.isMine())
                    Api.infoListByLike(themeCode = themeCode,current = current)
                else Api.infoOthers(messageType = 4,otherId = mUserId,themeCode = themeCode,current = current)
                else-> null
            }

            // Any relation other than 2, 3 or 4 gives null, so nothing is requested or posted,
            // though current has already changed.
            request?.let {
                it.onStart {
                    postUiLoading(loading)
                    delay(300)
                }.catch {
                    // Undo the increment so that retrying requests the same page again.
                    if (loading.isLoadMore()) current--
                    postUiError(it)
                }.collectLatest {
                    // Load-more results always go to _listMore, even when empty; only a first page
                    // is checked for emptiness to pick the empty or hidden state.
                    val liveData = if (loading.isLoadMore()) _listMore else{
                        if (it?.universal_contents.isNullOrEmpty()){
                            postUiNull(loading)
                            _list
                        } else{
                            postUiHide()
                            _list
                        }
                    }
                    liveData.postValue(it?.universal_contents)

                }
            }
        }
    }
}
