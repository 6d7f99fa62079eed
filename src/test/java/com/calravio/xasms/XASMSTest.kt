/*
 * Drives the analytics client against the local backend replacement through one long scenario. An
 * event sent while connected reaches the backend. One sent while disconnected waits in the
 * client's database, and reconnecting sends it and removes it. Connectivity is faked by setting
 * Robolectric's active network and broadcasting the connectivity action, and each step waits on
 * XASMSManager.mNetConnected before it goes on. The backend is started anew before each test and
 * stopped after it.
 */
package com.calravio.xasms

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import backend.Backend
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** J35: analytics events go online, wait in the Room database offline and go as a batch on reconnect. */
@RunWith(RobolectricTestRunner::class)
class XASMSTest {
    private lateinit var backend: Backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /**
     * Looks through the backend's recorded events for one whose key field matches; an event
     * without a key field counts as no match.
     */
    private fun received(key: String) = backend.events.any { it.get("key")?.asString == key }

    /**
     * Reads the stored events on the calling thread; a null database or DAO reads as an empty
     * list, so this is false until init has made the database.
     */
    private fun stored(key: String) = runBlocking {
        XASMSManager.mDataBase?.DaoEvent()?.getAll().orEmpty().any { it.key == key }
    }

    @Suppress("DEPRECATION")
    private fun setConnected(connected: Boolean) {
        // Connected sets an active Wi-Fi network and disconnected sets none; the broadcast that
        // follows is what tells the client's listener to look again.
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(
            if (connected) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    @Test
    fun eventsAreReportedOnlineAndKeptOfflineUntilTheNetworkComesBack() {
        XASMS.init(app, backend.url)
        // stored() reads mDataBase, so the later offline checks rely on it being set here.
        waitUntil { XASMSManager.mDataBase != null }
        XASMS.onEvent("J35_ONLINE", "online")
        waitUntil { received("J35_ONLINE") }
        // A value with the query's reserved characters arrives whole.
        XASMS.onEvent("J35_QUERY", "第1#楼 a&b=c+d")
        // Key and name must both match, so the wait fails if the value is cut short or changed on
        // the way.
        waitUntil { backend.events.any { it.get("key")?.asString == "J35_QUERY" && it.get("name")?.asString == "第1#楼 a&b=c+d" } }

        setConnected(false)
        waitUntil { !XASMSManager.mNetConnected }
        XASMS.onEvent("J35_OFFLINE", "offline")
        waitUntil { stored("J35_OFFLINE") }
        // The row is stored first and only then is the backend checked, so this shows the event
        // was held back.
        assertTrue(!received("J35_OFFLINE"))

        setConnected(true)
        // The event must both reach the backend and leave the database, so a batch that is sent
        // but not cleared fails the wait.
        waitUntil { received("J35_OFFLINE") && !stored("J35_OFFLINE") }

        // A refused event is kept, and a refused batch keeps it, until the server takes it.
        backend.refuseEventCalls = 2
        XASMS.onEvent("J35_REFUSED", "refused")
        waitUntil { stored("J35_REFUSED") }
        reconnect()
        // A count of 2 means the refusal falls once on the first send and once on the first
        // reconnect's batch; the second reconnect then finds the server taking it.
        waitUntil { backend.refuseEventCalls == 0 }
        reconnect()
        waitUntil { received("J35_REFUSED") && !stored("J35_REFUSED") }
    }

    /**
     * Goes down and then up again, waiting for the client's flag each way, so the client sees a
     * fresh reconnect even when it is already connected.
     */
    private fun reconnect() {
        setConnected(false)
        waitUntil { !XASMSManager.mNetConnected }
        setConnected(true)
        waitUntil { XASMSManager.mNetConnected }
    }
}
