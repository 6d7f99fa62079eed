/*
 * Drives the media preview screen against a backend that is started before each test and stopped
 * after it. Each test builds a list of media, opens the preview through Router.infoPreviewMedia
 * with a start index, and takes the activity that call started. The tests move between pages by
 * setting the ViewPager's currentItem, then wait for the page counter text to change. pageAt finds
 * a page's fragment by the "android:switcher:<pager id>:<position>" tag that a fragment pager
 * adapter gives it, so it only finds pages the pager has already created. The video tests also
 * watch the static XVideo.XVIDEO as pages change.
 */
package com.wc.mobile.info

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.calravio.core.CoreConstants
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.activity.ActPreviewMedia
import com.wc.mobile.info.fragment.FragPreviewMediaImage
import com.wc.mobile.info.fragment.FragPreviewMediaVideo
import com.wc.mobile.info.view.XVideo
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.site.texts
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J14: the media preview. */
@RunWith(RobolectricTestRunner::class)
class PreviewMediaTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    @Test
    fun theImagesShowOneAfterAnotherAndTheVideoIsSaved() {
        // Takes the first banner media of info details 1 and 3; with the video appended the list
        // has three entries, so the counter reads x/3.
        val images = runBlocking { listOf(1, 3).map { Api.infoDetail(it)!!.universal_content.banner_medias!!.first() } }
        // The bytes run 0, 1, …, 127, -128, … so the saved file can be compared byte for byte.
        val clip = ByteArray(4096) { it.toByte() }
        // The backend serves these bytes under the same key that the video's DataFile carries.
        backend.files["info/clip.mp4"] = clip
        val video = DataFile().apply { type = 3; filename = "clip.mp4"; key = "info/clip.mp4" }
        // Start index 0 makes the first image current, so the counter starts at 1/3.
        Router.infoPreviewMedia(0, images + video).start()
        val preview = nextStartedActivity<ActPreviewMedia>()
        val pager = preview.findViewById<ViewPager>(R.id.pager)!!

        assertTrue("1/3" in preview.texts)
        // A non-null drawable on the first page shows that its image has loaded before the pages
        // change.
        waitUntil { pageAt<FragPreviewMediaImage>(preview, 0).requireView().findViewById<ImageView>(R.id.image_view)!!.drawable != null }
        pager.currentItem = 1
        waitUntil { "2/3" in preview.texts }
        pager.currentItem = 2
        waitUntil { "3/3" in preview.texts }

        // Page 2 holds the video; its download action saves the file to the download directory
        // under the DataFile's filename.
        pageAt<FragPreviewMediaVideo>(preview, 2).requireView().findViewById<View>(R.id.action_download)!!.performClick()
        val saved = File(CoreConstants.DIRECTORY_DOWNLOAD, "clip.mp4")
        // The check waits for the full 4096 bytes, because the file can exist before it is
        // completely written.
        waitUntil { saved.exists() && saved.length() == clip.size.toLong() }
        assertArrayEquals(clip, saved.readBytes())
    }

    @Test
    fun aVideoPlaysAgainWhenSwipedBackTo() {
        val image = runBlocking { Api.infoDetail(1)!!.universal_content.banner_medias!!.first() }
        backend.files["info/clip.mp4"] = ByteArray(4096) { it.toByte() }
        val video = DataFile().apply { type = 3; filename = "clip.mp4"; key = "info/clip.mp4" }
        // The video comes first, so page 0 is the video page and is current from the start.
        Router.infoPreviewMedia(0, listOf(video, image)).start()
        val preview = nextStartedActivity<ActPreviewMedia>()
        val pager = preview.findViewById<ViewPager>(R.id.pager)!!
        // The test waits for the shown video page to set the static player, which must be the view
        // on page 0.
        waitUntil { XVideo.XVIDEO != null }
        val player = pageAt<FragPreviewMediaVideo>(preview, 0).requireView().findViewById<XVideo>(R.id.x_video)!!
        assertSame(player, XVideo.XVIDEO)

        pager.currentItem = 1
        waitUntil { "2/2" in preview.texts }
        // Leaving the video page clears the static player.
        assertNull(XVideo.XVIDEO)
        pager.currentItem = 0
        waitUntil { "1/2" in preview.texts }
        // Swiping back sets the same player object again, not a new one.
        assertSame(player, XVideo.XVIDEO)
    }

    @Test
    fun aRecreatedPreviewKeepsItsMediaAndALostListClosesIt() {
        val image = runBlocking { Api.infoDetail(1)!!.universal_content.banner_medias!!.first() }
        // Start index 1 over two entries gives the counter 2/2.
        Router.infoPreviewMedia(1, listOf(image, image)).start()
        val intent = nextStartedIntent()
        // The activity is built from the captured intent rather than started by the router, so the
        // test controls its lifecycle and can recreate it.
        val preview = Robolectric.buildActivity(ActPreviewMedia::class.java, intent).setup()
        preview.recreate()
        // The current page survives recreation.
        assertTrue("2/2" in preview.get().texts)

        preview.pause().stop().destroy()
        // With the router's media list cleared, a new activity built from the same intent has no
        // list and is finishing right after setup.
        Router.previewMediasInstance = null
        assertTrue(Robolectric.buildActivity(ActPreviewMedia::class.java, intent).setup().get().isFinishing)
    }

    /**
     * A missing fragment or a fragment of another type fails at the cast.
     */
    private inline fun <reified T> pageAt(preview: ActPreviewMedia, position: Int): T =
        preview.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.pager}:$position") as T
}
