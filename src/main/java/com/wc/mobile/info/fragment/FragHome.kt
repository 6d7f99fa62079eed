/*
 * Shows an info list in a two-column staggered grid, set up through the arguments that home or
 * infoList put in its Bundle. onViewCreated copies those arguments into VMHome and registers an
 * event-bus observer that wraps the same adapter. onLazyInit subscribes to the view model's
 * LiveData, where list replaces the items, listMore appends them and ui drives the list widget's
 * state, then starts the first refresh. Refresh, retry and load-more all call mVM.infoList,
 * passing only the loading mode, so the view model decides what to fetch.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.data.InfoQueryMethod
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.info.ObserverInfoPage
import com.wc.mobile.info.databinding.FragHomeBinding
import com.wc.mobile.info.infoStaggeredGridItemDecoration
import com.wc.mobile.info.initItemType
import com.wc.mobile.info.vm.VMHome
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils

class FragHome: XFragment() {

    companion object {
        const val QUERY_METHOD: String = "queryMethod"
        const val ENABLE_CACHE: String = "enableCache"
        /**
         * 首页
         * @param enableCache 是否支持列表缓存
         */
        fun home(queryMethod: InfoQueryMethod, enableCache:Boolean = false): FragHome {
            // Stores the query method as its string value plus the cache flag; infoList never sets
            // ENABLE_CACHE, so getBoolean in onViewCreated falls back to false for those
            // fragments.
            val home = FragHome()
            home.arguments = Bundle().apply {
                putString(QUERY_METHOD, queryMethod.value)
                putBoolean(ENABLE_CACHE, enableCache)
            }
            return home
        }

        fun infoList(applicationCode: String, queryMethod: InfoQueryMethod): FragHome {
            val home = FragHome()
            home.arguments = Bundle().apply {
                putString(RouteParam.CODE, applicationCode)
                putString(QUERY_METHOD, queryMethod.value)
            }
            return home
        }
    }

    @Autowired
    lateinit var serviceSite: ServiceSite
    override val mBinding by viewBinding(FragHomeBinding::inflate)
    private val mVM by viewModels<VMHome>()

    init {
        // Runs at construction, before any lifecycle callback, so serviceSite is filled by the
        // ARouter injector before the fragment is used.
        ARouter.getInstance().inject(this)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        mVM.apply {
            listMore.observe(this@FragHome){
                LogUtils.d(TAG, "observe, listMore: ${it?.size}")
                // A null emission is ignored; a non-null page is appended after the items already
                // shown.
                if (it != null) mAdapter.addAll(it)
            }
            list.observe(this@FragHome){
                LogUtils.d(TAG, "observe, list: ${it?.size}")
                // Replaces the whole list, so a refresh discards any pages added by load-more.
                mAdapter.submitList(it)
            }
            ui.observe(this@FragHome){
                LogUtils.d(TAG, "observe, ui: $it")
                mBinding.xRv.setState(it)
            }
        }
        // Invokes the refresh callback directly, so it depends on onInitListener having already
        // assigned onRefresh.
        mBinding.xRv.onRefresh.invoke()
    }

    override fun onInitListener() {
        // Chooses the item view type: an item whose theme_code passes isIdleTheme gets type 2, and
        // every other item gets type 1.
        mAdapter.initItemType({ when {
            it.theme_code.isIdleTheme() -> 2
            else -> 1
        }})
        mBinding.apply {
            xRv.onClickTry = {
                mVM.infoList(XUiLoading.Refresh)
            }
            xRv.onRefresh = {
                mVM.infoList(XUiLoading.Refresh)
            }
            xRv.onLoadMore = {
                mVM.infoList(XUiLoading.LoadMore)
            }
        }
    }

    override fun onInitView() {
        mBinding.xRv.apply {
            // The when has only an else branch, so the layout is always a vertical staggered grid
            // with two spans.
            layoutManager =  when (val layoutType = RecyclerView.VERTICAL) {
                else -> StaggeredGridLayoutManager(2, layoutType)
            }
            adapter = mAdapter
            addItemDecoration(infoStaggeredGridItemDecoration)
        }
    }

    private val mAdapter by lazy {
        // Declares no item types itself; onInitListener registers them through initItemType.
        object: BaseMultiItemAdapter<Any>() {

        }
    }
    private val mObserver by lazy {
        // Built on the same adapter instance, so event-bus updates act on the rows currently
        // displayed.
        ObserverInfoPage(mAdapter)
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated so the observer does not outlive the
        // fragment.
        unRegisterDefaultEventBus(mObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are copied before super.onViewCreated so the view model holds them before the
        // base class continues setup; a missing argument reaches toInfoQueryMethod as null.
        mVM.queryMethod = with(InfoQueryMethod) { arguments?.getString(QUERY_METHOD).toInfoQueryMethod() }
        mVM.enableCache = arguments?.getBoolean(ENABLE_CACHE) ?: false
        mVM.applicationCode = arguments?.getString(RouteParam.CODE)
        super.onViewCreated(view, savedInstanceState)
        registerDefaultEventBus(mObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = mBinding.root
}
