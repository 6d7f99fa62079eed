/*
 * Shows one application's information lists as tabs in a view pager, with a button that starts
 * publishing. onCreate copies the application code and name from the intent extras into the view
 * model before the base onCreate runs. onInitView fills the title from that name, builds the tabs
 * through initTab and attaches a lazily built pager adapter. The adapter reads mTabList for page
 * count and titles, and makes one FragHome.infoList fragment per tab from the application code and
 * that tab's entry.
 */
package com.wc.mobile.info.activity

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.databinding.ActInfoListBinding
import com.wc.mobile.info.fragment.FragHome
import com.wc.mobile.info.vm.VMInfoListIndex
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActInfoListIndex : XActivity() {
    override val mBinding: ActInfoListBinding by binding(ActInfoListBinding::inflate)
    internal val mVM: VMInfoListIndex by viewModels()

    override fun onInitState() {
        super.onInitState()
    }

    override fun onInitListener() {
        super.onInitListener()

        mBinding.btnAdd.setOnDebouncedClickListener {
            CommonFetch.onClickToPublish()
        }
    }

    override fun onInitView() {
        super.onInitView()

        mBinding.apply {
            topBar.setTitle(mVM.mApplicationName)
            tvApplicationName.text = mVM.mApplicationName
            tabLayout.setupWithViewPager(viewPager)
            // Runs before the adapter is attached; setupWithViewPager above then takes its tab
            // titles from the adapter once viewPager.adapter is set.
            mVM.initTab()

            viewPager.adapter = mAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.run {
            // A missing key gives an empty string, and with no extras at all these fields keep
            // their view model values.
            mVM.mApplicationCode = getString(RouteParam.CODE, "")
            mVM.mApplicationName = getString(RouteParam.NAME, "")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * mFragments maps each position to its live fragment: instantiateItem adds it and destroyItem
     * drops it.
     */
    private val mAdapter by lazy {
        val mFragments = SparseArray<Fragment>()
        object : FragmentPagerAdapter(supportFragmentManager, 0) {

            override fun getCount(): Int {
                return mVM.mTabList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                val method = mVM.mTabList[position]
                return method.name
            }

            // Called only when the fragment manager has no fragment for this position; otherwise
            // instantiateItem reuses the existing one.
            override fun getItem(position: Int): Fragment {
                val method = mVM.mTabList[position]
                return FragHome.infoList(mVM.mApplicationCode, method)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                mFragments.put(position, fragment)
                return fragment
            }

            override fun destroyItem(container: ViewGroup, position: Int, f: Any) {
                super.destroyItem(container, position, f)
                mFragments.remove(position)
                // The base adapter only detaches the fragment, so removing it here makes a later
                // visit build a fresh one through getItem.
                supportFragmentManager.beginTransaction().remove(f as Fragment).commit()
            }

        }
    }

}
