/*
 * Keeps one shared WebSocket session connected, with a heartbeat and reconnects timed on a
 * dedicated HandlerThread. Every state change goes through changeState, which sets the timers.
 * CONNECT_ING opens a session and arms a 5 s retry, CONNECT_OK starts pinging, CONNECT_ERROR arms
 * a 2 s retry, and INVALID cancels the session and all timers. Replaceable check lambdas sort
 * incoming binary frames into a connect ack, a pong, or an app message published on the message
 * flow. Outgoing frames pass through an unbounded channel that a coroutine inside the live session
 * drains.
 */
package com.calravio.core.network

import android.app.Activity
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.calravio.core.utils.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.headers
import io.ktor.http.HeadersBuilder
import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * This class's own log lines and the Ktor Logging plugin of each session client both use it, so
 * all output shares one tag.
 */
internal val Logger.Companion.XWEBSOCKET
    get() = xwebsocketLogger

private const val TAG: String = "XWebSocket"
private val xwebsocketLogger by lazy {
    getXHttpLogger(TAG)
}


class XWebSocket private constructor() : Handler.Callback {
    companion object {
        const val HEADER_TOKEN = "token"
        const val HEADER_USER_ID = "Userid"
        const val HEADER_DEVICE = "Device"
        const val HEADER_DEVICE_TYPE = "Device-Type"
        const val HEADER_SYS = "Sys"
        const val HEADER_APP_ID = "App-Id"
        const val HEADER_WS_VERSION = "WS-Version"

        @Volatile
        private var INSTANCE: XWebSocket? = null

        fun getInstance(): XWebSocket {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: XWebSocket().apply {
                    INSTANCE = this
                }
            }
        }

    }

    private var mSessionJob: Job? = null
    /**
     * SupervisorJob keeps the scope usable after a session job fails, so later attempts can still
     * launch on it.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal var mConfig = Config()

    private val WHAT_PING = 1
    private val WHAT_RETRY_CONNECT = 2
    private val mThread: HandlerThread = HandlerThread("XWebSocket")

    // 线程必须先启动，才能拿到 looper
    init {
        mThread.start()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this line must
     * stay below the init block that starts the thread.
     */
    private val mHandler = Handler(mThread.looper, this)


    val state: StateFlow<XSocketState> get() = onState.asStateFlow()
    /**
     * A StateFlow holds only the latest app frame, so a collector slower than the arriving frames
     * sees only the most recent one.
     */
    val message: StateFlow<Frame?> get() = onMessage.asStateFlow()

    /**
     * Each ping cycle sends a ping, schedules the next one pingInterval later and arms a 2 s pong
     * deadline. With the default 30000 ms, a ping at t=0 that gets no pong by t=2000 sets
     * CONNECT_ING and reconnects; if the pong arrives, the next ping goes out at t=30000.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // 发送心跳包，按 pingInterval 间隔发送
            WHAT_PING -> {
                Logger.XWEBSOCKET.log("startPing")
                // When onBuilderPing returns null nothing is sent, but the next ping and the
                // deadline are still scheduled.
                onBuilderPing()?.let { send(it) }
                mHandler.sendEmptyMessageDelayed(WHAT_PING, mConfig.pingInterval)
                mHandler.sendEmptyMessageDelayed(WHAT_RETRY_CONNECT, 2000L)
            }

            // 重连
            WHAT_RETRY_CONNECT -> {
                Logger.XWEBSOCKET.log("handleMessage WHAT_RETRY_CONNECT")
                // changeState lets CONNECT_ING through even when it is already current, so each
                // expired deadline starts a fresh attempt.
                changeState(XSocketState.CONNECT_ING)
            }
        }
        return true
    }

    /**
     * Tests for the server's connect ack: type 7 is XSocketConstant.SOCKET_CONN_ACK. A parse
     * failure counts as no match.
     */
    var onCheckConnectSuccess: ((Frame) -> Boolean) = {
        try {
            XSocketProtocol(it.readBytes()).type == 7
        } catch (e: Exception) {
            Logger.XWEBSOCKET.log("onCheckConnectSuccess fail: ${e.message}")
            false
        }
    }

    /**
     * Type 8 is SOCKET_PING_ACK.
     */
    var onCheckPong: ((Frame) -> Boolean) = {
        try {
            XSocketProtocol(it.readBytes()).type == 8
        } catch (e: Exception) {
            Logger.XWEBSOCKET.log("onCheckPong error: ${e.message}")
            false
        }
    }

    /**
     * Builds the heartbeat as one final binary frame: type 6 (SOCKET_PING), the Userid header
     * value and the current time in milliseconds. Any build error gives null.
     */
    var onBuilderPing: (() -> Frame?) = {
        try {
            Frame.Binary(
                true, XSocketProtocol.ProtocolBuilder()
                    .appendType(6)
                    .appendId(mConfig.getUserId())
                    .appendTimeStamp(System.currentTimeMillis())
                    .build().toBytes()
            )
        } catch (e: Exception) {
            Logger.XWEBSOCKET.log("onBuilderPing error: ${e.message}")
            null
        }
    }

    /**
     * Starts as INVALID; changeState is the only place in this class that writes it.
     */
    private val onState = MutableStateFlow<XSocketState>(XSocketState.INVALID)
    private val onMessage = MutableStateFlow<Frame?>(null)


    // 发送队列，send -> sendChannel -> 消费
    private val mSendChannel = Channel<Frame>(Channel.UNLIMITED)


    /**
     * The checks run in order. A frame that matches the connect ack is never tested as a pong. A
     * frame that neither check accepts, including one that fails to parse, goes to the message
     * flow.
     */
    internal suspend fun onMessage(message: Frame) {
        when {

            onCheckConnectSuccess(message) -> {
                changeState(XSocketState.CONNECT_OK)
            }

            onCheckPong(message) -> {
                Logger.XWEBSOCKET.log("receiver pong")
                // Clears the 2 s pong deadline armed by the last ping, so no reconnect follows.
                mHandler.removeMessages(WHAT_RETRY_CONNECT)
            }

            else -> {
                onMessage.emit(message)
            }
        }
    }

    /**
     * Shares the instance lock with the private startConnect, so state writes from handler,
     * listener and coroutine threads, and the timer changes that follow them, do not interleave.
     */
    @Synchronized
    internal fun changeState(state: XSocketState) {
        Logger.XWEBSOCKET.log("changeState, ${onState.value} -> $state, ${onState.hashCode()}")
        // Setting the current state again does nothing, except CONNECT_ING, which starts a new
        // attempt. Repeated CONNECT_ERROR calls do not push
        // the 2 s retry further out, and they do not clear the handler.
        if (state == onState.value && !state.isConnecting()) {
            return
        }

        // The value is stored before the side effects run, so code they call, such as the log in
        // retryConnect, already sees it.
        onState.value = state
        when {
            state == XSocketState.INVALID -> {
                // Only INVALID cancels the running session; after CONNECT_ERROR it keeps running
                // until the next startConnect cancels it.
                mSessionJob?.cancel()
                mHandler.removeCallbacksAndMessages(null)
            }

            // An attempt at t=0 with no connect ack by t=5000 fires WHAT_RETRY_CONNECT, which sets
            // CONNECT_ING again. If retryConnect skips connecting, the 5 s check simply repeats.
            state.isConnecting() -> {
                // 开始重连就清空之前的
                mHandler.removeCallbacksAndMessages(null)
                //5s 后检查连接，发起另一个connect请求
                mHandler.sendEmptyMessageDelayed(WHAT_RETRY_CONNECT, 5 * 1000)
                retryConnect()
            }

            // Removes the 5 s connect deadline, and the first ping goes out at once.
            state.isConnectOk() -> {
                mHandler.removeCallbacksAndMessages(null)
                // 开始发送心跳包
                mHandler.sendEmptyMessage(WHAT_PING)
            }

            state.isConnectError() -> {
                mHandler.removeCallbacksAndMessages(null)
                //2s 后检查连接，发起另一个connect请求
                mHandler.sendEmptyMessageDelayed(WHAT_RETRY_CONNECT, 2 * 1000)
            }
        }
    }

    /**
     * Lazy, so the same object is registered in retryConnect and unregistered in stopConnect.
     */
    private val networkListener: NetworkUtils.OnNetworkStatusChangedListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                Logger.XWEBSOCKET.log("networkListener onDisconnected")
                changeState(XSocketState.CONNECT_ERROR)
            }

            /**
             * Regained network while not connected goes through CONNECT_ERROR, which retries 2 s
             * later rather than at once.
             */
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                Logger.XWEBSOCKET.log("networkListener onConnected")
                if (!onState.value.isConnectOk()) {
                    changeState(XSocketState.CONNECT_ERROR)
                }
            }
        }
    }

    private val appStatusChangedListener by lazy {
        object : Utils.OnAppStatusChangedListener {
            /**
             * Coming to the foreground while not connected also arms the 2 s retry.
             */
            override fun onForeground(activity: Activity) {
                Logger.XWEBSOCKET.log("app onForeground")
                // 前台
                if (!onState.value.isConnectOk()) {
                    changeState(XSocketState.CONNECT_ERROR)
                }
            }

            override fun onBackground(activity: Activity) {
                // 后台
                Logger.XWEBSOCKET.log("app onBackground")

            }
        }
    }

    /**
     * Runs on every CONNECT_ING. Each listener is registered only if it is absent, so repeated
     * attempts add no duplicates, and listeners removed by stopConnect return with the next
     * attempt. A session opens only when retry is on and the device reports a connection.
     */
    private fun retryConnect() {
        if (!NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener)) {
            Logger.XWEBSOCKET.log("registerNetworkStatusChangedListener")
            NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        }

        if (!AppUtils.isRegisterAppStatusChangedListener(appStatusChangedListener)) {
            Logger.XWEBSOCKET.log("registerAppStatusChangedListener")
            AppUtils.registerAppStatusChangedListener(appStatusChangedListener)
        }

        Logger.XWEBSOCKET.log("retryConnect: ${mConfig.isReTry}, ${onState.value}, ${NetworkUtils.isConnected()}")
        if (mConfig.isReTry && NetworkUtils.isConnected()) {
            startConnect()
        }
    }

    /**
     * With retry on, CONNECT_ERROR arms the 2 s retry, whose CONNECT_ING registers the listeners
     * again and reconnects. With retry off, INVALID cancels the session and every pending timer.
     */
    private fun stopConnect() {
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        AppUtils.unregisterAppStatusChangedListener(appStatusChangedListener)
        if (mConfig.isReTry) {
            changeState(XSocketState.CONNECT_ERROR)
        } else {
            changeState(XSocketState.INVALID)
        }
    }

    /**
     * changeState calls this while holding the same instance lock; the lock is reentrant, so the
     * call does not block.
     */
    @Synchronized
    private fun startConnect() {
        Logger.XWEBSOCKET.log("startConnect webSocket")
        // The channel is cleared before the new session consumes it, so a frame queued for the
        // old session is not replayed.
        while (mSendChannel.tryReceive().isSuccess) { }
        // The new session is launched right after this, without waiting for the old one to finish.
        mSessionJob?.cancel()

        mSessionJob = mScope.launch(
            CoroutineName("SessionJob") +
                    CoroutineExceptionHandler { _, throwable ->
                        Logger.XWEBSOCKET.log("socket link error: ${throwable.message}")
                        // Failures other than cancellation, such as a timeout, set CONNECT_ERROR
                        // and so retry 2 s later. Cancellation is recognized by its type or by
                        // "cancell" in the class name or message, so cancelling an old session
                        // does not count as an error.
                        if (throwable !is CancellationException && !throwable.javaClass.name.lowercase()
                                .contains("cancell") && !(throwable.message?.contains("cancell")
                                ?: false)
                        ) {
                            changeState(XSocketState.CONNECT_ERROR)
                        }
                    }
        ) {
            // A new client for each session; client.use closes it when the session block ends or
            // is cancelled.
            val client = HttpClient(OkHttp) {
                // 不自动检测非2xx状态返回，然后抛出异常
                expectSuccess = false
                install(WebSockets)
                install(HttpTimeout) {
                    requestTimeoutMillis = 10 * 1000
                    connectTimeoutMillis = 10 * 1000
                }
                install(Logging) {
                    logger = Logger.XWEBSOCKET
                    level = LogLevel.ALL
                }
            }


            client.use { httpClient -> httpClient.webSocket(urlString = mConfig.url, request = {
                headers {
                    mConfig.headers.entries().forEach {
                        // Several values of one header are sent as one comma-joined value: "a" and
                        // "b" become "a, b".
                        append(it.key, it.value.joinToString())
                    }
                }
            }) {
                // A child of the session, so it stops when the session ends. Frames queued after
                // startConnect drained the channel are sent in order.
                launch(CoroutineName("SendChannel")) {
                    for (frame in mSendChannel) {
                        Logger.XWEBSOCKET.log("send 0, $frame, $isActive")
                        send(frame)
                    }
                }

                // catch logs and swallows an error in the incoming stream, so the session ends
                // without reaching the exception handler; recovery then depends on the handler
                // timers.
                incoming.consumeAsFlow()
                    .catch { e ->
                        Logger.XWEBSOCKET.log("InComing error: ${e.message}")
                    }
                    .collect { message ->
                        when (message) {
                            is Frame.Binary -> {
                                Logger.XWEBSOCKET.log("receiver Frame.Binary: $message")
                                onMessage(message)
                            }

                            is Frame.Close -> {
                                Logger.XWEBSOCKET.log("incoming Frame.Close")
                                // 链接关闭
                                changeState(XSocketState.CONNECT_ERROR)
                            }

                            else -> {
                                Logger.XWEBSOCKET.log("receiver Frame: $message")
                            }
                        }
                    }


            } }
        }
    }


    /**
     * The config block and the state change run on mScope's IO thread, so this call returns at
     * once. result only reports that an attempt started, not that the socket is open; watch state
     * for CONNECT_OK.
     */
    fun startConnect(
        config: Config.() -> Unit = {},
        result: (code: String, msg: String) -> Unit = { code: String, msg: String -> }
    ) {
        mScope.launch {
            // The config is applied on the IO scope before the state change, so the new url and
            // headers are in place before startConnect reads them. Retry is on again by default
            // after a stopConnect that turned it off.
            mConfig.isReTry = true
            config(mConfig)
            Logger.XWEBSOCKET.log("startConnect")
            changeState(XSocketState.CONNECT_ING)
            Logger.XWEBSOCKET.log("startConnect success 0")
            result("0", "success")
        }
    }

    /**
     * Passing true keeps reconnecting through CONNECT_ERROR. The default false ends in INVALID and
     * stays stopped until startConnect is called.
     */
    fun stopConnect(isReTry: Boolean = false) {
        mConfig.isReTry = isReTry
        stopConnect()
    }

    /**
     * Queues the frame only while CONNECT_OK. Otherwise the frame is dropped, false is returned
     * and CONNECT_ERROR is set, which arms a 2 s retry unless that state is already current.
     */
    fun send(frame: Frame): Boolean {
        Logger.XWEBSOCKET.log("send")
        return if (onState.value.isConnectOk()) {
            mSendChannel.trySend(frame)
            true
        } else {
            changeState(XSocketState.CONNECT_ERROR)
            false
        }
    }


    /**
     * url and headers are read when a session opens, pingInterval at every ping, and isReTry at
     * each attempt and stop.
     */
    class Config {
        var url: String = ""
        internal val headers: HeadersBuilder = HeadersBuilder()

        /**
         * Replaces all headers: old entries are cleared before the block adds new ones.
         */
        fun onHeaders(block: HeadersBuilder.() -> Unit) {
            headers.clear()
            block(headers)
        }

        var pingInterval = 30 * 1000L
        var isReTry = true

        /**
         * Headers count as equal when this config's entries contain every entry of the other's.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Config) {
                url == other.url &&
                        pingInterval == other.pingInterval &&
                        isReTry == other.isReTry &&
                        headers.entries().containsAll(other.headers.entries())
            } else {
                super.equals(other)
            }
        }

        /**
         * First value of the Userid header, or null when it is absent; the ping frame uses it as
         * its id.
         */
        internal fun getUserId(): String? {
            return headers[HEADER_USER_ID]
        }
    }


}
