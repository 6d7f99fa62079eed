package com.wc.mobile.info.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.databinding.ActInfoRecordBinding
import com.wc.mobile.info.fragment.FragRecordInfoPage
import com.wc.mobile.info.vm.VMInfoRecord
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

/**
 * 浏览记录
 */
class ActInfoRecord : XActivity() {

    /**
     * Binding is inflated through the shared binding delegate and exposed to the base activity by
     * overriding mBinding.
     */
    override val mBinding by binding(ActInfoRecordBinding::inflate)
    internal val mVM by viewModels<VMInfoRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Route extras are copied into the view model before super.onCreate, so setup the base
        // class runs during creation already sees them. A missing key gives 0, and a non-numeric
        // value makes toInt throw.
        intent.extras?.let { bundle ->
            mVM.mUserId = bundle[RouteParam.USER_ID]?.toString()?.toInt() ?: 0
            mVM.mRelation = bundle[RouteParam.RELATION]?.toString()?.toInt() ?: 0
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        super.onInitView()

        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.adapter = mAdapter
        // The clear button shows only for relation 4.
        mBinding.btnClear.isVisible = mVM.mRelation == 4
    }

    override fun onInitListener() {
        super.onInitListener()
        // Deleting goes through a confirmation dialog, and only its OK callback asks the view
        // model to remove all browse records.
        mBinding.btnClear.setOnDebouncedClickListener {
            XDialogTip().init(title = getString(R.string.title_dialog_delete_browser), content = getString(R.string.tip_delete_browser),
                okText = getString(R.string.btn_delete_browser_confirm), cancelText = getString(R.string.btn_cancel), onClickOk = {
                    mVM.infoUserBrowseAllRemove()
                }).also { tip -> tip.show(supportFragmentManager) }
        }
    }

    override fun onInitState() {
        super.onInitState()

        with(mVM) {
            // A null list is ignored. Otherwise notifyDataSetChanged makes the pager re-read
            // getCount and the page titles.
            tabList.observe(this@ActInfoRecord) { list ->
                LogUtils.d(TAG, "observe, tabList: ${list?.size}")
                list ?: return@observe
                mAdapter.notifyDataSetChanged()
            }

            // Runs after the observer is attached.
            infoTheme()
        }
    }

    /**
     * Created lazily on first use in onInitView. The map records the fragment shown at each
     * position.
     */
    private val mAdapter by lazy {
        val cacheFrgMap = SparseArray<Fragment>()

        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            // No tabs until tabList has a value.
            override fun getCount() = mVM.tabList.value?.size ?: 0

            // The pager asks only for positions below getCount, so the list is non-null here.
            override fun getPageTitle(position: Int) = mVM.tabList.value!![position].name

            override fun getItem(position: Int): Fragment {
                val data = mVM.tabList.value!![position]
                // Each page gets the user id, the relation and its tab code.
                return FragRecordInfoPage.newInstance(mVM.mUserId, mVM.mRelation, data.code)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                cacheFrgMap.put(position, fragment)
                return fragment
            }

            override fun destroyItem(container: ViewGroup, position: Int, f: Any) {
                super.destroyItem(container, position, f)
                cacheFrgMap.remove(position)
                // super only detaches the fragment. Removing it as well means the next
                // instantiateItem for that position finds no fragment by tag and builds a new one
                // through getItem.
                supportFragmentManager.beginTransaction().remove(f as Fragment).commit()
            }
        }
    }
}
