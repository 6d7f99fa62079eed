/*
 * Robolectric tests that edit, save, list, publish and delete info drafts against a local backend.
 * Before each test the backend is started, Hangzhou is saved as the site and a user is logged in;
 * after each test the backend is stopped. Saved drafts are found in the backend by status 2, and
 * each check polls with waitUntil because views and backend records change only after the taps
 * return. The first test follows one draft from the editor to the draft list and back into a
 * publish; the second seeds a draft and deletes it through two dialogs.
 */
package com.wc.mobile.info

import com.wc.mobile.siteOf
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import backend.Info
import backend.now
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.activity.ActInfoDraft
import com.wc.mobile.info.activity.ActInfoPublish
import com.wc.mobile.info.dialog.DialogInfoEditExitTip
import com.wc.mobile.login
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.waitUntil
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.XDialogWarning
import com.wc.mobile.widget.XRecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18 (and the draft of J12): leaving the editor saves a draft; drafts list, open, publish, delete. */
@RunWith(RobolectricTestRunner::class)
class InfoDraftTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        AppData.site = siteOf("杭州")
        login()
    }

    @After
    fun stop() {
        backend.stopBackend()
    }

    /**
     * Opens the draft list for space 7 and the food theme, which matches the space of the drafts
     * made or seeded in both tests, and returns the list view of the screen that was started.
     */
    private fun openDrafts(): XRecyclerView {
        Router.infoDraft(7, "food", "美食").start()
        return nextStartedActivity<ActInfoDraft>().requireViewById(R.id.x_rv)
    }

    /**
     * Waits first for the adapter to hold the item and then for the RecyclerView to bind a holder
     * for it, because an item can be in the adapter before its row is laid out.
     */
    private fun XRecyclerView.card(position: Int): View {
        waitUntil { items.size > position }
        val rv = requireViewById<RecyclerView>(com.wc.mobile.widget.R.id.recycler_view)
        waitUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun anEditLeftWithContentIsADraftThatListsOpensAndReplacesItsParentWhenPublished() {
        Router.infoEdit(5).start()
        val editor = nextStartedActivity<ActInfoPublish>()
        // The new title is typed only after the loaded title of info 5 is shown, so the edit is
        // made on the loaded info.
        waitUntil { editor.mLayoutTitle.title == "拱墅区的小面馆" }
        editor.requireViewById<EditText>(R.id.et_title).setText("拱墅区的小面馆（新址）")
        // Going back with a changed title brings up the exit dialog instead of closing the editor.
        editor.onBackPressed()
        lateinit var exit: DialogInfoEditExitTip
        // Polls the fragments until exactly one exit dialog is there and keeps it in exit.
        waitUntil { editor.supportFragmentManager.fragments.filterIsInstance<DialogInfoEditExitTip>().singleOrNull()?.also { exit = it } != null }
        exit.mBinding.tvSave.performClick()
        waitUntil { backend.infos.any { it.status == 2 } }
        // single also checks that saving made exactly one draft.
        val draft = backend.infos.single { it.status == 2 }
        // The draft keeps the edited info 5 as its parent and is filed under space 7.
        assertEquals(listOf<Int?>(5, 7), listOf(draft.parent_id, draft.space_id))
        waitUntil { editor.isFinishing }

        val drafts = openDrafts()
        val card = drafts.card(0)
        // The draft list holds just this draft, so the card at position 0 is the one opened below.
        assertEquals(listOf(draft.id), drafts.items.map { (it as DataInfo).id })
        card.performClick()
        val draftEditor = nextStartedActivity<ActInfoPublish>()
        waitUntil { draftEditor.mLayoutTitle.title == "拱墅区的小面馆（新址）" }
        draftEditor.requireViewById<View>(R.id.btn_ok).performClick()

        // Publishing the draft removes the draft record and writes its title onto info 5, which is
        // checked below.
        waitUntil { backend.infos.none { it.status == 2 } }
        assertEquals("拱墅区的小面馆（新址）", backend.infos.single { it.id == 5 }.title)
    }

    @Test
    fun aDraftIsDeletedOnlyAfterTheSecondYes() {
        // A seeded draft with id 100 in space 7 and the food theme, so openDrafts lists it as the
        // only card.
        backend.infos += Info(100, 1, now(), status = 2, title = "旧草稿", theme_code = "food", application_code = "food", space_id = 7)
        val drafts = openDrafts()
        // The card's action button starts the delete flow with an XDialogTip.
        drafts.card(0).requireViewById<View>(R.id.action).performClick()
        val activity = drafts.context as ActInfoDraft
        lateinit var ask: XDialogTip
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<XDialogTip>().singleOrNull()?.also { ask = it } != null }
        ask.mBinding.btnCancel.performClick() // "delete draft"
        lateinit var sure: XDialogWarning
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<XDialogWarning>().singleOrNull()?.also { sure = it } != null }
        // After the first answer the draft must still be in the backend; only the warning's OK
        // deletes it.
        assertTrue(backend.infos.any { it.id == 100 })
        sure.mBinding.btnOk.performClick()

        waitUntil { drafts.items.isEmpty() }
        assertTrue(backend.infos.none { it.id == 100 })
    }
}
