/*
 * Subclasses supply the flow by overriding getRequest; refresh resets current to 1 and posts
 * results to list, while loadMore increments current and posts to listMore. Because current is set
 * before getRequest is called, an override can read it.
 */
package com.wc.mobile.info.vm

import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

open class VMAbsInfoPage : XViewModel() {
    val list = MutableLiveData<List<DataInfo>>()
    val listMore = MutableLiveData<List<DataInfo>>()
    var current = 1
    /**
     * With the default null, refresh and loadMore collect nothing, since the safe calls skip the
     * whole chain.
     */
    open fun getRequest(loading: XUiLoading): Flow<List<DataInfo>?>? = null

    fun refresh(loading: XUiLoading = XUiLoading.Refresh) {
        launchSupervisor {
            current = 1
            getRequest(loading)?.onStart {
                postUiLoading(loading)
                delay(300)
            }?.catch {
                postUiError(it)
            }?.collectLatest {
                list.postValue(it)
                // A null or empty result is still posted to list, then reported through postUiNull
                // instead of postUiHide.
                if (!it.isNullOrEmpty()) {
                    postUiHide()
                } else {
                    postUiNull()
                }
            }
        }
    }

    fun loadMore() {
        launchSupervisor {
            current++
            getRequest(XUiLoading.LoadMore)?.onStart {
                postUiLoading(XUiLoading.LoadMore)
                delay(300)
            }?.catch {
                // A failed load undoes the increment, so from 2 the failed call leaves current at
                // 2 again and the next loadMore retries 3.
                current--
                postUiError(it)
            }?.collectLatest {
                listMore.postValue(it)
                postUiHide()
            }
        }
    }
}
