package com.wc.mobile

import android.content.Intent
import android.view.View
import backend.ApiFail
import backend.Backend
import com.calravio.core.CoreConstants
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.activity.ActInfoShow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * J3: a newer version shows its dialog before the ad; its APK downloads and goes to the installer;
 * closing it with back then shows the ad.
 */
@RunWith(RobolectricTestRunner::class)
class VersionTest : MainStart() {

    @Test
    fun aNewerVersionShowsItsDialogFirstAndItsApkDownloadsForInstall() {
        newerVersion()
        val main = main()
        waitUntil { main.shown<DialogVersion>() != null }
        assertNull(main.shown<DialogAd>())

        val dialog = main.shown<DialogVersion>()!!.mBinding!!
        // An update that is not forced offers the plain update.
        assertEquals("更新", dialog.btnOk.text.toString())
        dialog.btnOk.performClick()
        waitUntil { dialog.btnInstall.visibility == View.VISIBLE }
        assertArrayEquals(backend.file(Backend.APK_KEY), File(CoreConstants.DIRECTORY_DOWNLOAD, "wc.apk").readBytes())

        dialog.btnInstall.performClick()
        val install = nextStartedIntent()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)

        main.shown<DialogVersion>()!!.requireDialog().onBackPressed()
        waitUntil { main.shown<DialogAd>() != null }
    }
}

/** J3's queue: the ad, as wide as a usable dialog, follows the closed version dialog and opens its info. */
@RunWith(RobolectricTestRunner::class)
class DialogQueueTest : MainStart() {

    @Test
    fun closingTheVersionDialogShowsTheAdThatOpensItsInfo() {
        newerVersion()
        val main = main()
        waitUntil { main.shown<DialogVersion>() != null }
        main.shown<DialogVersion>()!!.mBinding!!.btnCancel.performClick()

        waitUntil { main.shown<DialogAd>()?.view?.isLaidOut == true }
        assertTrue(main.shown<DialogAd>()!!.requireView().width > main.resources.displayMetrics.widthPixels / 2)
        main.shown<DialogAd>()!!.mBinding.btnOk.performClick()
        val info = nextStartedIntent()
        assertEquals(ActInfoShow::class.java.name, info.component!!.className)
        assertEquals(1, info.getIntExtra(RouteParam.ID, 0))
    }
}

/** J3's queue: a failed ad request does not keep the version dialog back. */
@RunWith(RobolectricTestRunner::class)
class FailedAdTest : MainStart() {

    @Test
    fun aFailedAdRequestStillShowsTheVersion() {
        newerVersion()
        backend.service("advertise.offer.popup.v2") { throw ApiFail("no ad") }
        val main = main()
        waitUntil { main.shown<DialogVersion>() != null }
    }
}
