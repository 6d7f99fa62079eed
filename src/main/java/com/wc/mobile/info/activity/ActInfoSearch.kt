/*
 * Search screen that shows one search page per theme in a tabbed pager. The adapter reads its
 * pages from the view model's mTabList, and each change to the tabList LiveData makes it refresh
 * them. Typing and the area button push values into the view model's content and city flows.
 * onInitState seeds both flows with the current text and site before calling infoSearchPagesThem.
 */
package com.wc.mobile.info.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.databinding.ActInfoSearchBinding
import com.wc.mobile.info.fragment.FragSearchInfoPage
import com.wc.mobile.info.vm.VMInfoSearch
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ActInfoSearch : XActivity() {

    override val mBinding by binding<ActInfoSearchBinding>(ActInfoSearchBinding::inflate)

    val mVM: VMInfoSearch by viewModels()

    private val mAdapter: FragmentPagerAdapter by lazy {
        // Maps each pager position to the fragment currently built for it; it is filled in
        // instantiateItem and cleared in destroyItem.
        val sparseArray = SparseArray<Fragment>()
        object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int {
                return mVM.mTabList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mVM.mTabList[position].name
            }

            override fun getItem(position: Int): Fragment {
                val them = mVM.mTabList[position]
                return FragSearchInfoPage.newInstance(them.code)
            }

            // A page is kept by its theme code, so themes inserted before it move it to its own tab.
            override fun getItemId(position: Int): Long = mVM.mTabList[position].code.hashCode().toLong()

            // After notifyDataSetChanged, a page whose theme code is still listed moves to that
            // index. For example, if [A, B] becomes [C, A], page A reports 1. Pages whose code is
            // gone return POSITION_NONE, so the pager destroys them.
            override fun getItemPosition(f: Any): Int =
                mVM.mTabList.indexOfFirst { it.code == (f as Fragment).arguments?.getString(RouteParam.THEME_CODE) }
                    .takeIf { it >= 0 } ?: POSITION_NONE

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                sparseArray.put(position, fragment)
                return fragment
            }

            override fun destroyItem(container: ViewGroup, position: Int, f: Any) {
                super.destroyItem(container, position, f)
                sparseArray.remove(position)
                // Removing the fragment, not just detaching it, means a later visit builds a fresh
                // page through getItem.
                supportFragmentManager.beginTransaction().remove(f as Fragment).commit()
            }
        }
    }

    override fun onInitView() {
        with(mBinding) {
            tabLayout.setupWithViewPager(viewPager)
            viewPager.adapter = mAdapter
        }
    }

    override fun onInitListener() {
        with(mBinding) {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit emits the full current text, not the changed range.
                    mVM.searchContentFlow.tryEmit(s.toString())
                }

            })
            // Toggle between the current site and all areas
            btnRight.setOnDebouncedClickListener {
                // A null city stands for all areas, so each click switches between null and the
                // current site.
                mVM.searchCityFlow.tryEmit(
                    if (mVM.searchCityFlow.value != null) null
                    else AppData.site
                )
            }
        }
    }

    override fun onInitState() {
        super.onInitState()

        mVM.tabList.observe(this) {
            LogUtils.d(TAG, "observe, tabList: ${it.size}")
            mAdapter.notifyDataSetChanged()
        }

        lifecycleScope.launch {
            mVM.searchCityFlow.collectLatest {
                LogUtils.d(TAG, "collectLatest, city: $it")
                // A null city shows the all-area label instead of a site name.
                mBinding.btnRight.text =
                    it?.siteName ?: getString(com.wc.mobile.resource.R.string.btn_all_area)
            }
        }

        // The flows are seeded with the current text and site before the load, so the first search
        // uses them.
        mVM.searchContentFlow.value = mBinding.etSearch.text.toString()
        mVM.searchCityFlow.value = AppData.site

        mVM.infoSearchPagesThem()
    }
}
