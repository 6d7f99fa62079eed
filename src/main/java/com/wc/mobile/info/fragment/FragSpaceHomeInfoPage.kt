/*
 * Shows a space's info page for one theme, with an optional header row that gives the draft count
 * and opens the draft list when tapped. newInstance packs user, space and theme values into the
 * arguments, and onViewCreated copies them into the view model before base setup. The view model's
 * draftNum drives the header adapter, which onInitView attaches to the list with pull-to-refresh
 * turned off.
 */
package com.wc.mobile.info.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.Router
import com.wc.mobile.info.VHInfoDraftNum
import com.wc.mobile.info.databinding.ItemInfoDraftNumBinding
import com.wc.mobile.info.vm.VMSpaceHomeInfoPage
import com.wc.mobile.resource.R
import com.calravio.core.utils.LogUtils

class FragSpaceHomeInfoPage : FragAbsInfoPage() {

    override val mVM: VMSpaceHomeInfoPage by viewModels()


    /**
     * Its list holds at most one draft count, so the header is either a single row or absent.
     */
    private val mHeaderAdapter by lazy {
        object : BaseQuickAdapter<Int, VHInfoDraftNum>() {
            override fun onBindViewHolder(
                holder: VHInfoDraftNum,
                position: Int,
                item: Int?
            ) {
                if (item == null) return
                holder.vb.renderItemDraftNum(item)
            }

            override fun onCreateViewHolder(
                context: Context, parent: ViewGroup, viewType: Int
            ): VHInfoDraftNum {
                return VHInfoDraftNum(
                    ItemInfoDraftNumBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }

    /**
     * Gives 0 when the page's user id counts as mine, otherwise 2 for an idle theme code,
     * otherwise 1; the owner check wins even when the theme is idle.
     */
    override val onActionType: (DataInfo) -> Int = {
        when {
            mVM.mUserId.isMine() -> 0

            it.theme_code.isIdleTheme() -> 2
            else -> 1
        }
    }

    private fun ItemInfoDraftNumBinding.renderItemDraftNum(item: Int) {
        tvNum.text = getString(R.string.theme_draft2, item.toString())
        root.setOnDebouncedClickListener {
            Router.infoDraft(mVM.mSpaceId, mVM.mThemeCode, mVM.mThemeName).start()
        }
    }

    override fun onLazyInit() {
        mVM.draftNum.observe(this) {
            LogUtils.d(TAG, "observe draftNum: $it")
            // A count of 0 or less empties the list and hides the header; a count of 3 gives one
            // row whose text contains 3.
            mHeaderAdapter.submitList(if (it <= 0) ArrayList() else mutableListOf(it))
        }
        super.onLazyInit()
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.xRv.enabledRefresh = false
        mBinding.xRv.addHeaderAdapter(mHeaderAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing keys fall back to 0 for ids and an empty string for theme fields; the values are
        // set before the super call so any setup it starts reads them.
        arguments?.let {
            mVM.mUserId = it.getInt(RouteParam.USER_ID)
            mVM.mSpaceId = it.getInt(RouteParam.SPACE_ID)
            mVM.mThemeCode = it.getString(RouteParam.THEME_CODE, "")
            mVM.mThemeName = it.getString(RouteParam.THEME_NAME, "")
        }
        super.onViewCreated(view, savedInstanceState)

    }

    companion object {
        fun newInstance(
            userId: Int, spaceId: Int,
            themeCode: String, themeName: String,
        ) = FragSpaceHomeInfoPage().apply {
            arguments = bundleOf(
                RouteParam.USER_ID to userId,
                RouteParam.SPACE_ID to spaceId,
                RouteParam.THEME_CODE to themeCode,
                RouteParam.THEME_NAME to themeName
            )
        }
    }
}
