/*
 * Runs the media picker end to end from the info editor, against the backend replacement and a
 * fake media store that setup installs empty. Each test adds files to the store, opens the picker
 * from the editor, and drives the picker and the screens it opens (preview, camera, text image) by
 * clicks. It then hands the results back one screen at a time with returnTo and checks what the
 * editor holds. In setup the backend must start first, because siteOf and login both call it; the
 * store is installed last, with media permissions granted.
 */
package com.calravio.xmatisse

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.calravio.xmatisse.internal.ui.MediaPreviewActivity
import com.calravio.xmatisse.internal.ui.TextImageActivity
import com.calravio.xmatisse.internal.ui.TextImageGenerateActivity
import com.calravio.xmatisse.ui.MatisseActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.info.openEditor
import com.wc.mobile.info.pick
import com.wc.mobile.info.returnTo
import com.wc.mobile.siteOf
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J36: the picker lists the device's images and videos (after the camera tile) and hands back the
 * picked, or the camera's photo; the preview unpicks; a text becomes an image.
 */
@RunWith(RobolectricTestRunner::class)
class PickerTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
        login()
        MediaStoreStandIn.install()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** The editor, with its picker for elements asked for. */
    private fun editorPicking(): ActInfoPublish = openEditor().also { editor ->
        waitUntil { editor.findViewById<View>(com.wc.mobile.info.R.id.et_text) != null }
        // This click makes the editor start the picker; the tests then take the picker up with
        // nextStartedActivity or pick.
        editor.requireViewById<View>(com.wc.mobile.widget.R.id.action_image).performClick()
    }

    @Test
    fun theMediaStoresItemsListAndThePickedImageGoesBackToTheEditor() {
        val image = MediaStoreStandIn.addImage("photo.png", 64, 48)
        MediaStoreStandIn.addVideo("clip.mp4", 3000)
        val editor = editorPicking()

        // In the grid the camera tile is at 0, clip.mp4 is at 1 because it was added last and the
        // store answers newest first, and photo.png is at 2.
        val picker = pick(editor, 2)
        val grid = picker.requireViewById<RecyclerView>(R.id.recyclerview)
        // Three items: the camera tile plus the two files.
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, grid.getChildAt(1).requireViewById<View>(R.id.video_play_button).visibility)

        // single() throws unless exactly one element came back, so both no item and an extra item
        // fail here.
        val media = editor.mLayoutElements.getElements().single().media_file!!
        assertEquals(image.absolutePath, media.path)
        assertTrue(media.isImage())
        // 64 by 48 is what addImage wrote into the PNG and put in the store row.
        assertEquals(listOf(64, 48), listOf(media.width, media.height))
    }

    @Test
    fun thePhotoFromTheCameraTileGoesBackAsACover() {
        val editor = openEditor()
        waitUntil { editor.findViewById<View>(com.wc.mobile.info.R.id.iv_cover_action) != null }
        (editor.requireViewById<View>(com.wc.mobile.info.R.id.iv_cover_action).parent as View).performClick()
        val picker = nextStartedActivity<MatisseActivity>()
        val grid = picker.requireViewById<RecyclerView>(R.id.recyclerview)
        // The grid fills only after the store query; child 0 is the camera tile.
        waitUntil { grid.childCount > 0 }
        grid.getChildAt(0).performClick()

        // The camera writes its photo through the uri it was given, then hands back OK.
        val camera = nextStartedIntent()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The picker reads the photo from this uri, since the result below carries no data.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        picker.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Delivers RESULT_OK with a null intent to the picker, as the camera would on success.
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null)
        picker.returnTo(editor)

        val cover = editor.mLayoutCovers.getCovers().single()
        assertTrue(cover.isImage() && File(cover.path).length() > 0)
        // 80 by 60 is the bitmap written above, so the cover's size comes from the photo itself.
        assertEquals(listOf(80, 60), listOf(cover.width, cover.height))
    }

    @Test
    fun anItemUnpickedInThePreviewIsNotHandedBack() {
        val kept = MediaStoreStandIn.addImage("kept.png")
        MediaStoreStandIn.addImage("dropped.png")
        val editor = editorPicking()
        val picker = nextStartedActivity<MatisseActivity>()
        val grid = picker.requireViewById<RecyclerView>(R.id.recyclerview)
        // More than two children means the camera tile and both images are bound.
        waitUntil { grid.childCount > 2 }
        grid.getChildAt(1).performClick() // dropped.png, the newest
        // kept.png was added first, so it is listed last, at 2.
        grid.getChildAt(2).performClick()

        picker.requireViewById<View>(com.wc.mobile.R.id.button_preview).performClick()
        val preview = nextStartedActivity<MediaPreviewActivity>()
        preview.requireViewById<View>(R.id.check_view).performClick() // unpicks the first shown
        // Results go back one screen at a time: close the preview, return to the picker, apply
        // there, then return to the editor.
        preview.requireViewById<View>(com.wc.mobile.R.id.button_close_preview).performClick()
        preview.returnTo(picker)
        picker.requireViewById<View>(R.id.button_apply).performClick()
        picker.returnTo(editor)

        // Only kept.png remains, so the unpick made in the preview reached the picker's selection.
        assertEquals(listOf(kept.absolutePath), editor.mLayoutElements.getElements().map { it.media_file!!.path })
    }

    @Test
    fun aTextIsMadeAnImageThatGoesBackThroughThePicker() {
        val editor = editorPicking()
        val picker = nextStartedActivity<MatisseActivity>()
        picker.requireViewById<View>(R.id.button_text_image).performClick()
        val text = nextStartedActivity<TextImageActivity>()
        text.requireViewById<EditText>(R.id.edit_text).setText("今晚八点开播")
        text.requireViewById<View>(R.id.button_apply).performClick()
        val generate = nextStartedActivity<TextImageGenerateActivity>()
        val image = generate.requireViewById<View>(R.id.fl_image)
        // Waits for layout, because the last check compares the made image's size with this view's
        // width and height.
        waitUntil { image.width > 0 }
        generate.requireViewById<View>(R.id.button_apply).performClick()
        // Each returnTo hands back one level, in the reverse order the screens were opened.
        generate.returnTo(text)
        text.returnTo(picker)
        picker.returnTo(editor)

        val media = editor.mLayoutElements.getElements().single().media_file!!
        // The file must exist and have content, so an empty or failed write fails the test.
        assertTrue(media.isImage() && File(media.path).length() > 0)
        assertEquals(listOf(image.width, image.height), listOf(media.width, media.height))
    }
}
