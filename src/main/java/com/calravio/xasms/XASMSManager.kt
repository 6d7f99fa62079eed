/*
 * Collects analytics events through a channel and either reports each one at once or stores it in
 * a local database, depending on a shared connectivity flag; stored events are sent as one batch
 * when the network comes back. init saves the report address and starts two coroutines: a
 * collector that waits until the database is open, and a setup coroutine that opens it, registers
 * network and app-status listeners, and emits install, update and start events. mNetConnected is
 * written by setup and the network listener and read by the collector for each event.
 */
package com.calravio.xasms

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.calravio.core.utils.SPUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object XASMSManager {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope and the other
     * launches, and all work runs on the IO dispatcher.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Created with default capacity, so this is a rendezvous channel: each send suspends until the
     * collector takes the event, and events sent before init wait in their own coroutines.
     */
    val mChanner = Channel<DataEvent>()
    var mDataBase: DataBaseASMS? = null
    /**
     * Completed once by the setup coroutine, so the first await blocks the collector and every
     * later await returns immediately.
     */
    private val mDataBaseReady = CompletableDeferred<Unit>()
    var mKeepAliveJob: Job? = null
    var mCommonMap : MutableMap<String, String> = mutableMapOf()
    /**
     * Starts as true, then setup overwrites it with the sampled state and the network listener
     * keeps it current.
     */
    var mNetConnected: Boolean = true

    /**
     * 初始化
     * @param  context Context
     * @param  url String 数据上报后台域名地址
     */
    fun init(context: Context, url: String) {
        LogUtils.d(TAG, "init, url: $url")
        ApiContents.url = url

        start(context)
    }

    @SuppressLint("ImplicitSamInstance")
    private fun start(context: Context) {
        mScope.launch {
            mChanner
                .consumeAsFlow()
                .onStart { LogUtils.d(TAG, "sendEvent onStart") }
                .catch { e -> LogUtils.e(TAG, "sendEvent catch", e) }
                .onCompletion { e -> e?.printStackTrace() }
                .collect {
                    LogUtils.d(TAG, "sendEvent collect")
                    // Events that arrive before the second launch below has opened the database
                    // wait here until it is open.
                    mDataBaseReady.await()
                    // The deferred is completed even when getDatabase returned null, so in that
                    // case every event is skipped here, whatever the network state.
                    if (mDataBase == null) {
                        LogUtils.d(TAG, "saveEvent error database is null")
                        return@collect
                    }
                    // The try sits inside collect, so a failing report or insert only loses that
                    // one event and collection continues.
                    try {
                        if (mNetConnected) {
                            Api.report(it)
                        } else {
                            mDataBase?.DaoEvent()?.insert(it) ?: return@collect
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }

        mScope.launch {
            mNetConnected = NetworkUtils.isConnected()

            mDataBase = DataBaseASMS.getDatabase(context)
            mDataBase?.DaoEvent()?.delete(-1)
            // Completed only after the database is opened and delete(-1) has run, so no queued
            // event is inserted before that deletion.
            mDataBaseReady.complete(Unit)
            // Unregistering first means a second init does not add the same lazy listener instance
            // twice.
            NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkListener)
            NetworkUtils.registerNetworkStatusChangedListener(mNetworkListener)
            AppUtils.unregisterAppStatusChangedListener(mAppStatusListener)
            AppUtils.registerAppStatusChangedListener(mAppStatusListener)

            needSendInstallEvent()
            sendEvent(DataEvent().init("APP_START"))
        }
    }

    private val mNetworkListener: NetworkUtils.OnNetworkStatusChangedListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                LogUtils.d(TAG, "networkListener onDisconnected")
                mNetConnected = false
            }

            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                LogUtils.d(TAG, "networkListener onConnected")
                mNetConnected = true
                // Reconnecting replays stored events in a batch, while new events now take the
                // direct report path.
                tryReport()
            }
        }
    }

    private val mAppStatusListener: Utils.OnAppStatusChangedListener by lazy {
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
                LogUtils.d(TAG,"AppStatusListener onForeground")
            }

            override fun onBackground(activity: Activity?) {
                LogUtils.d(TAG,"AppStatusListener onBackground")
                // Going to the background is the only place mKeepAliveJob is cancelled.
                mKeepAliveJob?.cancel()
            }
        }
    }

    /**
     * On first run IS_INSTALL is false, so APP_INSTALL is sent and the flag and version are saved.
     * If a later run finds stored code 5 and current code 6, APP_UPDATE carries the stored name as
     * old_version and the new values are saved. Equal codes send nothing.
     */
    private fun needSendInstallEvent() {
        val isInstall = SPUtils.getInstance().getBoolean("IS_INSTALL", false)
        if (!isInstall) {
            sendEvent(DataEvent().init("APP_INSTALL"))
            SPUtils.getInstance().put("IS_INSTALL", true)
            SPUtils.getInstance().put("LAST_VERSION_CODE",AppUtils.getAppVersionCode())
            SPUtils.getInstance().put("LAST_VERSION_NAME",AppUtils.getAppVersionName())
        } else {
            val lastVersionCode = SPUtils.getInstance().getInt("LAST_VERSION_CODE", -1)
            val lastVersionName = SPUtils.getInstance().getString("LAST_VERSION_NAME","")
            if (AppUtils.getAppVersionCode() != lastVersionCode) {
                sendEvent(DataEvent().init("APP_UPDATE", ext = mutableMapOf<String, String>("old_version" to lastVersionName!!, "version" to AppUtils.getAppVersionName())))
                SPUtils.getInstance().put("LAST_VERSION_CODE",AppUtils.getAppVersionCode())
                SPUtils.getInstance().put("LAST_VERSION_NAME",AppUtils.getAppVersionName())
            }
        }
    }

    /**
     * Returns at once, because the hand-off runs in a new coroutine that waits for the collector.
     */
    fun sendEvent(event: DataEvent) {
        LogUtils.d(TAG, "sendEvent: $event")
        mScope.launch { mChanner.send(event) }
    }

    /**
     * Returns quietly while the database is still null; otherwise it reads every stored event and
     * sends them in one call, printing any exception.
     */
    private fun tryReport() {
        mScope.launch(Dispatchers.IO){
            try {
                val cachedList = mDataBase?.DaoEvent()?.getAll() ?: return@launch
                if (cachedList.isNotEmpty()) {
                    Api.batchReport(cachedList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }
}
