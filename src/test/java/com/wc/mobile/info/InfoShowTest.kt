/*
 * Robolectric tests of the info and comment screens against a local backend, with a user logged in
 * before each test. Small helpers find views with !!, read a list's items as comments, return a
 * bound row or null, type and send through the comment input, and delete a row through its
 * long-press dialog. Comments are posted, counted, liked and deleted on both screens, and checked
 * against both the list and the backend's records. The last test opens space 7 as an info and
 * expects a reload on a space update event.
 */
package com.wc.mobile.info

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.info.activity.ActCommentShow
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.info.dialog.DialogCommentAction
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XRecyclerView
import com.wc.mobile.widget.postEvent
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.wc.mobile.widget.R as WidgetR

/** J15 and J16: an info with its comments, a comment with its replies. */
@RunWith(RobolectricTestRunner::class)
class InfoShowTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        login()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /**
     * Fails the test with a null pointer error if the view is not on the screen.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private val XRecyclerView.comments get() = adapter!!.items.map { it as DataComment }

    /**
     * Null while the row has no bound holder, so callers wait for it first.
     */
    private fun XRecyclerView.row(position: Int): View? =
        findViewById<RecyclerView>(WidgetR.id.recycler_view)!!.findViewHolderForAdapterPosition(position)?.itemView

    /** Opens the input with the screen's comment button, types [text] and taps send. */
    private fun Activity.send(text: String) {
        view<View>(R.id.btn_input).performClick()
        view<EditText>(WidgetR.id.et_content).setText(text)
        view<View>(WidgetR.id.action_send).performClick()
    }

    /** Deletes the row at [position] through its long-press action sheet. */
    private fun AppCompatActivity.deleteRow(list: XRecyclerView, position: Int) {
        // The long press is sent only once the row is bound; it opens the comment action dialog,
        // which is polled for and kept.
        waitUntil { list.row(position) != null }
        list.row(position)!!.performLongClick()
        var dialog: DialogCommentAction? = null
        waitUntil { supportFragmentManager.fragments.filterIsInstance<DialogCommentAction>().firstOrNull()?.also { dialog = it } != null }
        dialog!!.mBinding!!.delete.performClick()
    }

    @Test
    fun aPostedCommentIsListedWithTheCountUpAndDeletingItTakesItAway() {
        Router.infoShow(1).start()
        val show = nextStartedActivity<ActInfoShow>()
        val list = show.view<XRecyclerView>(R.id.rv_comments)
        val count = show.view<TextView>(R.id.action_comment)
        // Info 1 starts with its one seeded comment and a count of 1.
        waitUntil { list.comments.map { it.id } == listOf(1) }
        assertEquals("1", count.text.toString())

        // An empty comment is not sent: only the second one reaches the server.
        show.send("")
        Thread.sleep(400) // a tap within 400 ms of the last one is dropped
        show.send("好吃")
        // A new comment is listed first, ahead of the seeded one.
        waitUntil { list.comments.firstOrNull()?.bodyObj?.text == "好吃" }
        // Top-level comments on info 1 are those with comment_id 0: the seeded one and the one
        // just sent, so the empty send made none.
        val posted = backend.comments.filter { it.content_id == 1 && it.comment_id == 0 }
        assertEquals(2, posted.size)
        assertEquals("2", count.text.toString())

        show.deleteRow(list, 0)
        // The comment just posted is taken as the last of the filtered backend comments.
        waitUntil { backend.comments.none { it.id == posted.last().id } }
        assertEquals(listOf(1), list.comments.map { it.id })
        // Deleting brings the count back from 2 to 1.
        assertEquals("1", count.text.toString())
    }

    @Test
    fun aPostedReplyIsListedAnotherIsLikedAndDeletingTheOwnTakesItAway() {
        Router.commentShow(1).start()
        val show = nextStartedActivity<ActCommentShow>()
        val list = show.view<XRecyclerView>(R.id.rv_reply)
        // Comment 1 starts with its one seeded reply, 2.
        waitUntil { list.comments.map { it.id } == listOf(2) }
        assertEquals("看起来很好吃！", show.view<TextView>(R.id.text).text.toString())

        show.send("谢谢")
        waitUntil { list.comments.size == 2 }
        // The new reply is the last comment in the backend; it is listed after reply 2 and points
        // at comment 1.
        val reply = backend.comments.last()
        assertEquals(listOf(2, reply.id), list.comments.map { it.id })
        assertEquals(1, reply.comment_id)

        // Reply 2 is by the info's author (user 2).
        waitUntil { list.row(0) != null }
        val like = list.row(0)!!.findViewById<View>(R.id.action_like)!!
        like.performClick()
        // The like is stored as the pair of the user and reply 2.
        waitUntil { (AppData.userId to 2) in backend.commentLikes }
        assertTrue(like.isSelected)

        // Row 1 is the user's own reply; reply 2 at row 0 stays.
        show.deleteRow(list, 1)
        waitUntil { backend.comments.none { it.id == reply.id } }
        assertEquals(listOf(2), list.comments.map { it.id })
    }

    @Test
    fun aSpaceOpenAsAnInfoReloadsWhenItsOwnerUpdatesASpace() {
        Router.infoShow(7).start()
        val show = nextStartedActivity<ActInfoShow>()
        val title = show.view<TextView>(R.id.space_title)
        waitUntil { title.text.toString() == "阿杭的小铺" }

        // The title is changed only in the backend, so the screen shows it only after a reload.
        backend.infos.first { it.id == 7 }.title = "阿杭的新铺"
        // The editor posts this with the user's id when a space is saved.
        postEvent(AppCommon.CODE_UPDATE_SPACE, AppData.userId)
        waitUntil { title.text.toString() == "阿杭的新铺" }
    }
}
