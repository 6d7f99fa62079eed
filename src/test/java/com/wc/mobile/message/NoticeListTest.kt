/*
 * Checks the notice list screen against a backend started for each test. Each test first acts as
 * user 2 through the info Api to create notices for user 1, who is signed in afterwards. It then
 * opens the list of one category through Router.noticeList and inspects it. The tests cover
 * opening the info behind a reply and answering from the list, where a like notice places its
 * time, and loading a second page.
 */
package com.wc.mobile.message

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.info.activity.ActInfoShow
import com.wc.mobile.login
import com.wc.mobile.message.activity.ActNoticeList
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.site.texts
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XRecyclerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.wc.mobile.info.Api as InfoApi

/** J33: the notice list of user 1 (阿杭), with a notice made by user 2. */
@RunWith(RobolectricTestRunner::class)
class NoticeListTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /** Does [action] signed in as user 2 (西湖边的猫), then signs user 1 in. */
    private fun asUser2(action: suspend () -> Unit) {
        login("13800000002")
        runBlocking { action() }
        login()
    }

    @Test
    fun aReplyNoticeOpensTheInfoAndAReplyFromTheListAnswersThatReply() {
        // Comment 1 of info 1 is user 1's.
        asUser2 { InfoApi.infoReply(1, text = "欢迎再来").first() }
        // The reply just made is the newest comment, and user 1's answer must reply to its id.
        val replyId = backend.comments.last().id
        Router.noticeList("food", "美食").start()
        val list = nextStartedActivity<ActNoticeList>()
        waitUntil { "欢迎再来" in list.texts }

        // The notice's cover opens the info it is about, id 1.
        list.findViewById<View>(R.id.cover)!!.performClick()
        val info = nextStartedIntent()
        assertEquals(ActInfoShow::class.java.name, info.component!!.className)
        assertEquals(1, info.getIntExtra(RouteParam.ID, 0))

        // The action opens an input; sending it writes a comment as user 1.
        list.findViewById<View>(R.id.action)!!.performClick()
        list.findViewById<EditText>(com.wc.mobile.widget.R.id.et_content)!!.setText("好的")
        list.findViewById<View>(com.wc.mobile.widget.R.id.action_send)!!.performClick()
        waitUntil { backend.comments.last().user_id == 1 }
        val reply = backend.comments.last()
        // The answer belongs to comment 1, replies to user 2's reply, and names user 2 as the user
        // replied to.
        assertEquals(listOf(1, replyId, 2), listOf(reply.comment_id, reply.reply_to, reply.reply_to_user_id))
    }

    @Test
    fun aLikeNoticeShowsItsTimeUnderThePreview() {
        // Info 2 (闲置) is user 1's.
        asUser2 { InfoApi.infoOpt(2, 4, 1).first() }
        Router.noticeList("idle", "闲置").start()
        val list = nextStartedActivity<ActNoticeList>()
        lateinit var time: TextView
        // Waits for a shown time view with a laid-out height, so that its position can be
        // compared.
        waitUntil { list.findViewById<TextView>(R.id.time)?.takeIf { it.isShown && it.height > 0 }?.also { time = it } != null }

        val row = time.parent as View
        // A like notice shows no reply action.
        assertEquals(View.GONE, row.requireViewById<View>(R.id.action).visibility)
        // The time sits below the preview's subtitle.
        assertTrue(time.top >= row.requireViewById<View>(R.id.sub_title).bottom)
    }

    @Test
    fun theEndOfTheListLoadsTheNextPage() {
        // Info 2 (闲置) is user 1's; a page holds 30 notices.
        asUser2 { repeat(31) { InfoApi.infoCmnt(2, text = "评论$it").first() } }
        Router.noticeList("idle", "闲置").start()
        val list = nextStartedActivity<ActNoticeList>()
        val rows = list.findViewById<XRecyclerView>(R.id.x_rv)!!
        // 31 notices exceed one 30-notice page, so the first load stops at 30.
        waitUntil { rows.adapter!!.items.size == 30 }

        // Scrolling to position 30 reaches the end of the list, which loads the next page with the
        // 31st notice.
        rows.requireViewById<RecyclerView>(com.wc.mobile.widget.R.id.recycler_view).scrollToPosition(30)
        waitUntil { rows.adapter!!.items.size == 31 }
    }
}
