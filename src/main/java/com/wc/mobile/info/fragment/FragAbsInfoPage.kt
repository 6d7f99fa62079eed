/*
 * Shows info items in a two-column staggered list backed by VMAbsInfoPage. onLazyInit observes the
 * view model, where list replaces the adapter contents, listMore appends to them and ui sets the
 * list widget's state, and then it starts the first refresh. onInitListener sends refresh,
 * load-more and retry to the view model, and sends item actions either to a dialog or to
 * CommonFetch. An observer that wraps the same adapter is registered on the default event bus when
 * the view is created and unregistered in onDestroy.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.ObserverInfoPage
import com.wc.mobile.info.databinding.FragAbsInfoPageBinding
import com.wc.mobile.info.dialog.DialogInfoAction
import com.wc.mobile.info.infoStaggeredGridItemDecoration
import com.wc.mobile.info.initItemType
import com.wc.mobile.info.vm.VMAbsInfoPage
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils

open class FragAbsInfoPage : XFragment() {
    override val mBinding: FragAbsInfoPageBinding by viewBinding(FragAbsInfoPageBinding::inflate)
    open val mVM by viewModels<VMAbsInfoPage>()

    val mAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>() {

        }
    }

    open val mObserver: ObserverInfoPage by lazy {
        ObserverInfoPage(mAdapter as BaseQuickAdapter<*, *>)
    }

    /**
     * By default every item gets action type 1, so clicks go to CommonFetch; a subclass that
     * returns 0 for an item makes it open DialogInfoAction instead.
     */
    open val onActionType: ((DataInfo) -> Int) = { 1 }

    open fun onInitItemType() {
        mAdapter.initItemType(onActionType) { type, dataInfo ->
            if (type == 0) {
                DialogInfoAction().apply {
                    mInfo = dataInfo
                }.show(requireActivity().supportFragmentManager)
            } else {
                CommonFetch.onClickItemInfoAction(type, dataInfo)
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        mVM.listMore.observe(this) {
            LogUtils.d(TAG, "observe listMore: ${it?.size}")
            // A null page is skipped, and a non-null page is added after the items already shown.
            it?.let { mAdapter.addAll(it) }
        }
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe list: ${it?.size}")
            // submitList replaces the whole list, so a refresh drops any pages that load-more
            // added.
            mAdapter.submitList(it)
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe ui: $it")
            mBinding.xRv.setState(it)
        }
        mVM.refresh()
    }

    override fun onInitListener() {
        onInitItemType()

        val binding = mBinding
        binding.xRv.onRefresh = {
            mVM.refresh(XUiLoading.Refresh)
        }
        binding.xRv.onLoadMore = {
            mVM.loadMore()
        }
        // Retry shares the refresh lambda, so it also calls refresh with XUiLoading.Refresh.
        binding.xRv.onClickTry = binding.xRv.onRefresh
    }

    override fun onInitView() {
        mBinding.xRv.apply {
            // The 2 is the number of columns.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = mAdapter
            addItemDecoration(infoStaggeredGridItemDecoration)
        }
    }

    override fun onDestroy() {
        unRegisterDefaultEventBus(mObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        registerDefaultEventBus(mObserver)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root
}
