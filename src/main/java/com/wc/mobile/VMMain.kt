/*
 * A view model that gathers dialog items for the main screen into one queue and publishes it, and
 * turns app-wide events into tab resets, message counts and version checks. fetchConfig merges the
 * version flow with an ad flow (only when a site is set), clears the queue when collection starts,
 * and posts the whole queue after all requests end. fetchVersion appends to that same queue and
 * posts after each non-null result, so the two functions share mDialogQueue. ARouter injection
 * runs in init, so serviceMessage is assigned during construction.
 */
package com.wc.mobile

import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApi
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.data.DataAd
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.core.service.ServiceMessage
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

class VMMain : XViewModel() {

    // Injected by the ARouter syringe VMMain$$ARouter$$Autowired
    @JvmField
    var serviceMessage: ServiceMessage? = null

    val tabIndex = MutableLiveSingleData<Int>()
    val messageNum = MutableLiveSingleData<Int>()

    init {
        ARouter.getInstance().inject(this)
    }


    /**
     * The same list object is passed on every post of dialogQueue, and both fetch functions change
     * it.
     */
    internal val mDialogQueue = LinkedList<Any?>()
    val dialogQueue = MutableLiveSingleData<LinkedList<Any?>>()

    fun fetchConfig() {
        launchSupervisor {
            // 请求广告
            val flows = arrayListOf<Flow<*>>(
                CommonApi.fetchVersion(Utils.getApp().packageName)
            )
            AppData.site?.let {
                flows.add(CommonApi.fetchAd(it.id))
            }
            // Each request catches its own failure, so one failing does not cancel the other.
            flows.map { flow -> flow.catch { e -> LogUtils.e(TAG, "fetchConfig", e) } }.merge()
                .onStart {
                    // Clearing on start keeps a repeated fetchConfig from stacking dialogs left
                    // from an earlier run.
                    mDialogQueue.clear()
                }
                .catch {
                    LogUtils.e(TAG, "fetchConfig", it)
                }
                .collectLatest {
                    if (it is DataVersion) {
                        // Index 0 puts the version first whatever order the merged flows emit; if
                        // an ad arrives first the queue becomes [ad], then [version, ad].
                        mDialogQueue.add(0, it)
                    } else {
                        // Every non-version item fires the pop-up event; advertise_id is added
                        // only when the item is a DataAd.
                        onXasmsEvent(XASMSFetch.ADVERTISE_POP_UP) { map ->
                            (it as? DataAd)?.let { ad ->
                                map["advertise_id"] = ad.id
                            }
                        }
                        mDialogQueue.add(it)
                    }
                }
            // Posts once the requests have ended, so observers get version and ad together, and a
            // failed request does not hold back the other's result.
            dialogQueue.postValue(mDialogQueue)
        }
    }

    fun fetchVersion() {
        launchSupervisor {
            CommonApi.fetchVersion(Utils.getApp().packageName, false)
                .catch {
                    LogUtils.e(TAG, "fetchConfig", it)
                }
                .collectLatest {
                    // Unlike fetchConfig, the queue is not cleared here, so the result is appended
                    // after whatever items are still queued.
                    if (it != null) {
                        mDialogQueue.add(it)
                        dialogQueue.postValue(mDialogQueue)
                    }
                }
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        // Both login and logout send the main screen back to tab 0.
        if (e.code == AppCommon.CODE_LOGOUT || e.code == AppCommon.CODE_LOGIN) {
            tabIndex.postValue(0)
        }
        // A message count is posted only when arg0 is an Int; other values are ignored.
        if (e.code == AppCommon.CODE_MESSAGE_NUM && e.arg0 is Int) {
            messageNum.postValue(e.arg0 as Int)
        }
        if (e.code == AppCommon.CODE_APP_VERSION) {
            fetchVersion()
        }
    }

}
