/*
 * Shows a theme's saved drafts in a two-column staggered grid and lets the user reopen or delete
 * them. Launch extras fill VMInfoDraft, whose list, listMore and ui LiveData drive the adapter and
 * the list's state view. The refresh and load-more callbacks both call infoListByDraft with a
 * different XUiLoading mode. An event-bus observer wrapping the same adapter is registered in
 * onInitView and unregistered in onDestroy.
 */
package com.wc.mobile.info.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.info.ObserverInfoPage
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.ActInfoDraftBinding
import com.wc.mobile.info.infoStaggeredGridItemDecoration
import com.wc.mobile.info.initItemType
import com.wc.mobile.info.vm.VMInfoDraft
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.XDialogWarning
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

class ActInfoDraft : XActivity() {
    override val mBinding: ActInfoDraftBinding by binding(ActInfoDraftBinding::inflate)

    private val mVM: VMInfoDraft by viewModels()

    val mAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>() {}
    }
    /**
     * Built on mAdapter, so events it receives act on the same items the grid shows.
     */
    val mObserver by lazy { ObserverInfoPage(mAdapter) }

    /**
     * The extras go into the view model before super.onCreate, and onInitView later reads
     * mThemeName to build the title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            // Going through get and toString accepts the id stored as either a number or a string,
            // so "12" and 12 both give 12; a missing id gives 0, and a non-numeric string throws
            // NumberFormatException.
            mVM.mSpaceId = get(RouteParam.SPACE_ID)?.toString()?.toInt() ?: 0
            mVM.mThemeCode = getString(RouteParam.THEME_CODE).orEmpty()
            mVM.mThemeName = getString(RouteParam.THEME_NAME).orEmpty()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitState() {
        super.onInitState()
        // list replaces the adapter's items, while listMore below appends a further page to them.
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe, list: $it")
            mAdapter.submitList(it)
        }
        mVM.listMore.observe(this) {
            LogUtils.d(TAG, "observe, listMore: $it")
            mAdapter.addAll(it)
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.xRv.setState(it)
        }
        // Starts the first load by firing the list's retry callback.
        mBinding.xRv.onClickTry()
    }

    override fun onInitListener() {
        // A plain tap reopens the draft in the editor; the second handler asks whether to keep
        // editing or delete.
        mAdapter.initItemType({ 5 }, {
            Router.infoEditDraft(it.id).start()
        }) { index, info ->
            XDialogTip()
                .init(
                    resources.getString(R.string.title_dialog_draft_manager),
                    resources.getString(R.string.tip_draft_manager),
                    resources.getString(R.string.btn_keep_edit),
                    resources.getString(R.string.btn_delete_draft), {
                        Router.infoEditDraft(info.id).start()
                    }, {
                        // Deleting needs a second confirmation, and only the confirm button calls
                        // onDelete.
                        XDialogWarning()
                            .init(
                                resources.getString(R.string.title_dialog_delete_draft),
                                resources.getString(R.string.tip_delete_draft),
                                resources.getString(R.string.btn_confirm_delete),
                                resources.getString(R.string.btn_cancel), {
                                    mVM.onDelete(info)
                                }).show(supportFragmentManager)
                    }).show(supportFragmentManager)
        }
        mBinding.xRv.onClickTry = { mVM.infoListByDraft(XUiLoading.Refresh) }
        mBinding.xRv.onLoadMore = { mVM.infoListByDraft(XUiLoading.LoadMore) }
    }

    override fun onInitView() {
        // Paired with the unregister in onDestroy so the bus keeps no reference to a destroyed
        // screen.
        registerDefaultEventBus(mObserver)
        mBinding.topBar.setTitle(getString(R.string.theme_draft, mVM.mThemeName))
        mBinding.xRv.run {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = mAdapter
            addItemDecoration(infoStaggeredGridItemDecoration)
        }
    }

    override fun onDestroy() {
        unRegisterDefaultEventBus(mObserver)
        super.onDestroy()
    }
}
