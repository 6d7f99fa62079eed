/*
 * Home screen fragment that puts a tab strip over a ViewPager, with one page per InfoQueryMethod
 * in mTabList (Newest, then Hot). The init block runs ARouter injection while the fragment is
 * being constructed, so serviceSite is ready before any view callback runs. onInitView links
 * tabLayout to viewPager and then attaches the lazily built adapter. onLazyInit observes the city
 * in the activity-scoped VMHomeIndex to label the left button, and that button opens the site list
 * route through serviceSite.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.InfoQueryMethod
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.databinding.FragHomeIndexBinding
import com.wc.mobile.info.vm.VMHomeIndex
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils

class FragHomeIndex : XFragment() {
    companion object {

        fun newInstance(): FragHomeIndex {
            return FragHomeIndex()
        }
    }

    @JvmField
    @com.alibaba.android.arouter.facade.annotation.Autowired
    var serviceSite: ServiceSite? = null

    private val mBindingDelegate = viewBinding(FragHomeIndexBinding::inflate)

    private val mVM: VMHomeIndex by activityViewModels()
    /**
     * List order fixes the tab positions, and getItem treats index 0 as the first page; tab titles
     * come from each entry's name.
     */
    val mTabList: List<InfoQueryMethod> = mutableListOf(InfoQueryMethod.Newest, InfoQueryMethod.Hot)

    override val mBinding: FragHomeIndexBinding
        get() = mBindingDelegate.value

    private val mAdapter: FragmentPagerAdapter by lazy {
        // Holds the pages that currently exist, keyed by position; instantiateItem adds them and
        // destroyItem removes them.
        val fragments = SparseArray<Fragment>()
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older setUserVisibleHint callbacks on child
        // pages.
        object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            override fun getCount(): Int {
                return mTabList.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return mTabList[position].name
            }

            override fun getItem(position: Int): Fragment {
                val method = mTabList[position]
                // The flag is true only for position 0: Newest at 0 gets true, and Hot at 1 gets
                // false.
                return FragHome.home(
                    method,
                    position == 0
                )
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // super reuses a page already held by childFragmentManager for this position;
                // otherwise it creates one through getItem.
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments.put(position, fragment)
                return fragment
            }

            override fun destroyItem(container: ViewGroup, position: Int, f: Any) {
                super.destroyItem(container, position, f)
                fragments.remove(position)
                // After super detaches the page, it is also removed from childFragmentManager, so
                // scrolling back to it builds a fresh page through getItem.
                childFragmentManager.beginTransaction().remove(f as Fragment).commit()
            }
        }
    }

    init {
        ARouter.getInstance().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // The view model is shared across the activity, so a city set by another screen of the
        // same activity updates this label.
        mVM.city.observe(this) { city ->
            LogUtils.d(TAG, "observe, city: $city")
            mBinding.btnLeft.text = city.siteName
        }
    }

    override fun onInitView() {
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.viewPager.adapter = mAdapter
    }

    override fun onInitListener() {
        mBinding.btnLeft.setOnDebouncedClickListener {
            // If ARouter found no ServiceSite, a click does nothing.
            serviceSite
                ?.routerSiteList("/app/main")
                ?.start()
        }
        mBinding.btnAdd.setOnDebouncedClickListener {
            CommonFetch.onClickToPublish()
        }
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 前两个参数分别表示 View 内容向右和向下偏移量
            // 也就是 View 本身大小不变，只是其内容的显示位置向右、向下便宜了一段距离
            v.setPadding(0, insets.top, 0, 0)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }
}
