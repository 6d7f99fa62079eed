/*
 * Shows a list of info records for one user on top of FragAbsInfoPage. User id, relation and theme
 * code come in through the fragment arguments. They are copied into the view model in both
 * onCreate and onViewCreated. The relation decides each item's action type. Pull-to-refresh and
 * the retry button of the state view are turned off.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.ObserverInfoRecordPage
import com.wc.mobile.info.initItemType
import com.wc.mobile.info.vm.VMRecordInfoPage
import com.wc.mobile.resource.R

/**记录列表页面*/
internal class FragRecordInfoPage : FragAbsInfoPage() {

    companion object {

        /**
         * Stores the three values in the arguments under RouteParam keys, which the fragment keeps
         * across recreation and reads back in onCreate and onViewCreated.
         */
        fun newInstance(userId: Int, relation: Int, themeCode: String): FragRecordInfoPage {
            val frag = FragRecordInfoPage()

            val args = bundleOf()
            args.putInt(RouteParam.USER_ID, userId)
            args.putInt(RouteParam.RELATION, relation)
            args.putString(RouteParam.THEME_CODE, themeCode)

            frag.arguments = args
            return frag
        }
    }

    //--------------------------------------------------------------------------------------------

    override val mVM: VMRecordInfoPage by viewModels()

    /**
     * Lazy, so mAdapter is read on first access rather than when the fragment is constructed.
     */
    override val mObserver: ObserverInfoRecordPage by lazy { ObserverInfoRecordPage(mAdapter) }

    //  按关系决定条目的操作类型
    override val onActionType: (DataInfo) -> Int = { _: DataInfo ->
        when (mVM.mRelation) {
            // Relation 2 gives action type 2 and relation 4 gives 3. Any other value, including 0
            // when the argument is missing, gives 1.
            2 -> 2
            4 -> 3
            else -> 1
        }
    }

    //--------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super<FragAbsInfoPage>.onCreate(savedInstanceState)

        //  获取上个界面传递的数据
        arguments?.run {
            mVM.mUserId = getInt(RouteParam.USER_ID)
            mVM.mRelation = getInt(RouteParam.RELATION)
            mVM.mThemeCode = getString(RouteParam.THEME_CODE, "")

            // Only onCreate passes the user id on to the observer. onViewCreated updates the view
            // model alone.
            mObserver.userId = mVM.mUserId
        }
    }

    override fun onInitItemType() {
        // A tap opens an item only when its status is 6 or isMine is true. Otherwise it shows a
        // toast.
        mAdapter.initItemType(
            onActionType,
            onClickItem = {
                if (it.status == 6 || it.isMine()) {
                    CommonFetch.onClickItemInfo(it)
                } else {
                    showToast(R.string.toast_info_status_not_review_pass)
                }
            },
            onClickAction = { childId, info ->
                CommonFetch.onClickItemInfoAction(childId, info)
            })
    }

    override fun onInitView() {
        super.onInitView()

        mBinding.xRv.run {
            enabledRefresh = false

            //  不显示重试
            stateViewShowRetry = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //  获取上个界面传递的数据
        arguments?.run {
            mVM.mUserId = getInt(RouteParam.USER_ID)
            mVM.mRelation = getInt(RouteParam.RELATION)
            mVM.mThemeCode = getString(RouteParam.THEME_CODE, "")
        }
        // Arguments are read before super so the view model holds them when the base onViewCreated
        // runs.
        super.onViewCreated(view, savedInstanceState)
    }
}
