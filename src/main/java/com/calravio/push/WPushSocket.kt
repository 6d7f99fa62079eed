package com.calravio.push

import android.os.Build
import com.calravio.core.network.XSocketState
import com.calravio.core.network.XWebSocket
import com.calravio.core.utils.LogUtils
import com.wc.mobile.core.ApiContents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The push connection: one XWebSocket session to the push server. Its state is mirrored in
 * onState, and each push frame becomes a WPushMessage in onMessage.
 */
object WPushSocket {

    private const val TAG = "WPushSocket"

    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val onState = MutableStateFlow<XSocketState>(XSocketState.INVALID)
    val onMessage = MutableStateFlow<WPushMessage?>(null)

    /**
     * The fields of the last push frame, one per line, for the push debug view.
     */
    val onDebugMessage = MutableStateFlow<String?>(null)

    private val webSocket get() = XWebSocket.getInstance()

    init {
        // Started once, on first use, so a later connect does not add collectors.
        mScope.launch {
            webSocket.state.collect {
                LogUtils.d(TAG, "state: ${it.message}")
                onState.emit(it)
            }
        }
        mScope.launch {
            webSocket.message.collect { frame ->
                // The socket starts with no frame; null is not a message.
                frame ?: return@collect
                val message = WPushMessageFactory.frameToMessage(frame) {
                    onDebugMessage.value = it
                }
                message?.let { onMessage.emit(it) }
            }
        }
    }

    fun startConnect(url: String, appId: String, userId: String, token: String) {
        LogUtils.d(TAG, "startConnect: $url, appId: $appId, userId: $userId")
        webSocket.startConnect(config = {
            this.url = url
            // Reconnects after a dropped connection until stopConnect.
            isReTry = true
            onHeaders {
                append(XWebSocket.HEADER_TOKEN, token)
                append(XWebSocket.HEADER_USER_ID, userId)
                append(XWebSocket.HEADER_APP_ID, appId)
                append(XWebSocket.HEADER_DEVICE, WPush.getDeviceId())
                append(XWebSocket.HEADER_DEVICE_TYPE, "android")
                append(XWebSocket.HEADER_SYS, Build.VERSION.RELEASE ?: "")
                append(XWebSocket.HEADER_WS_VERSION, ApiContents.API_VERSION)
            }
        })
    }

    fun stopConnect() {
        LogUtils.d(TAG, "stopConnect")
        // Without retry the socket goes to INVALID and its session is cancelled.
        webSocket.stopConnect(false)
    }
}
