/*
 * Shows one space: a header with its title or status tip, cover portrait and like, collect and
 * comment counts, above tabs that page through one info list per category. onCreate puts the space
 * id from the intent into the shared VMSpaceHome, and onInitState registers observers on its info
 * and tabList values and then asks it to load the space. The info value redraws the header and
 * feeds the more-actions dialog, the like and collect buttons and the detail link. The pager
 * adapter reads tabList on every call, so a new list only shows once notifyDataSetChanged runs.
 */
package com.wc.mobile.info.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.checkStatus
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toActionCount
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toSpaceStatusTip
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.ActSpaceHomeBinding
import com.wc.mobile.info.dialog.DialogInfoAction
import com.wc.mobile.info.fragment.FragSpaceHomeInfoPage
import com.wc.mobile.info.vm.VMSpaceHome
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

class ActSpaceHome : XActivity() {
    override val mBinding: ActSpaceHomeBinding by binding(ActSpaceHomeBinding::inflate)
    internal val mVM: VMSpaceHome by viewModels()

    /**
     * Built on first use in onInitView; fragments keeps the fragment at each position the pager
     * has created and drops it when that page is destroyed.
     */
    private val mAdapter by lazy {
        val fragments: SparseArray<Fragment> = SparseArray()
        // With this behaviour, pages learn they are shown through setUserVisibleHint rather than
        // through a RESUMED lifecycle limit.
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int {
                return mVM.tabList.value!!.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mVM.tabList.value!![position].name
            }

            // Only called when the fragment manager holds no fragment for this position; each page
            // gets the user id, space id and that tab's category code and name.
            override fun getItem(position: Int): Fragment {
                val category = mVM.tabList.value!![position]
                return FragSpaceHomeInfoPage.newInstance(
                    mVM.mUserId, mVM.mSpaceId,
                    category.code, category.name
                )
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments.put(position, fragment)
                return fragment
            }

            // Removing the fragment after super detaches it means a page that comes back is
            // rebuilt by getItem, not reattached, so it picks up the current tab list.
            override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
                super.destroyItem(container, position, fragment)
                fragments.remove(position)
                supportFragmentManager.beginTransaction().remove(fragment as Fragment).commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mSpaceId is set before super.onCreate runs, from an Int or a numeric String (a link's
        // query); a missing extra gives 0.
        intent.extras?.let {
            // For example, an extra of "15" or 15 gives 15; text that is not digits makes toInt
            // throw.
            mVM.mSpaceId = it[RouteParam.SPACE_ID]?.toString()?.toInt() ?: 0
        }

        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        LogUtils.d(TAG, "onInitView, ${mBinding.hashCode()}, ${mBinding.viewPager.hashCode()}}")
        mBinding.apply {
            viewPager.adapter = mAdapter
            // The tabs take their labels from getPageTitle and are rebuilt when the adapter
            // reports a change.
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    override fun onInitListener() {
        mBinding.apply {
            actionMore.setOnDebouncedClickListener {
                // Only logged-in users get the dialog; it receives whatever info is loaded, which
                // may still be null.
                if (AppData.checkLogin()) {
                    val dialog = DialogInfoAction()
                    dialog.mInfo = mVM.info.value
                    dialog.show(supportFragmentManager)
                }
            }
            llSpaceInfo.setOnDebouncedClickListener {
                val info = mVM.info.value
                // The detail screen opens only once info is loaded and the space is the user's own
                // or checkStatus passes.
                if (info != null && (info.user_id.isMine() || info.checkStatus())) {
                    Router.infoShow(info.id).start()
                }
            }
            actionLayout.apply {
                actionLike.setOnDebouncedClickListener {
                    mVM.info.value?.let {
                        CommonFetch.onClickItemInfoAction(1, it)
                    }
                }
                actionCollect.setOnDebouncedClickListener {
                    mVM.info.value?.let {
                        CommonFetch.onClickItemInfoAction(2, it)
                    }
                }
                actionComment.setOnDebouncedClickListener {
                    // The comment button goes through the same ownership and status check as
                    // tapping the header.
                    llSpaceInfo.performClick()
                }
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.info.observe(this) {
            if (it != null) {
                rendSpaceInfo(it)
            }
        }
        mVM.tabList.observe(this) {
            LogUtils.d(TAG, "observe, tabList: ${it?.size}")
            if (it != null) {
                // Makes the pager and tabs re-read count and titles from the new list.
                mAdapter.notifyDataSetChanged()
            }
        }
        // Both observers are in place before the load starts, so its results reach the header and
        // tabs.
        mVM.getSpaceInfo(mVM.mSpaceId, XUiLoading.Page)
    }

    /**
     * A non-empty status tip replaces the title and hides the portrait. Each count uses
     * toActionCount when above zero and its label otherwise, e.g. like_total 0 shows the like
     * string and 5 shows toActionCount(5).
     */
    private fun rendSpaceInfo(info: DataInfo) {
        val statusTip = info.status.toSpaceStatusTip()
        mBinding.apply {
            spaceName.text = if (statusTip.isNotEmpty()) statusTip else info.title
            if (statusTip.isEmpty()) {
                spacePortrait.loadPortrait(info.cover_page_media.toMediaUrl())
                spacePortrait.visibility = View.VISIBLE
            } else {
                spacePortrait.visibility = View.GONE
            }
            actionLayout.apply {
                actionLike.text = if (info.like_total > 0) info.like_total.toActionCount() else getString(R.string.like)
                actionLike.isSelected = info.is_like
                actionCollect.text =
                    if (info.collect_total > 0) info.collect_total.toActionCount() else getString(R.string.tab_collect)
                actionCollect.isSelected = info.is_collect
                actionComment.text = if (info.comment_total > 0) info.comment_total.toActionCount() else getString(R.string.comment)
            }
        }
    }
}
