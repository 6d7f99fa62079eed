/*
 * Shows a two-column staggered grid of city apps, with the data held in an activity-scoped
 * VMFaXian. ARouter injection in the constructor supplies serviceInfo. The click handlers use it
 * for search, publishing and per-app navigation, and they do nothing when it is null. After lazy
 * init, the fragment observes the view model's list and UI state and passes them to the adapter
 * and the list view. It then requests the first load, and the list view's retry hook requests it
 * again.
 */
package com.wc.mobile.site.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataCityApp
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.resource.R
import com.wc.mobile.site.VHSiteApp
import com.wc.mobile.site.databinding.FragDiscoverBinding
import com.wc.mobile.site.databinding.ItemSiteAppBinding
import com.wc.mobile.site.vm.VMFaXian
import com.wc.mobile.widget.SpaceItemDecoration
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils

class FragDiscover : XFragment() {

    private val mBindingLazy = viewBinding(FragDiscoverBinding::inflate)
    override val mBinding: FragDiscoverBinding get() = mBindingLazy.value

    // Filled by ARouter through FragDiscover$$ARouter$$Autowired
    @JvmField
    var serviceInfo: ServiceInfo? = null

    /**
     * Scoped to the host activity, so any fragment of that activity using activityViewModels gets
     * this same instance and its data.
     */
    private val mVM: VMFaXian by activityViewModels()

    /**
     * Lazy so the dimension resources are read only on first use, once the fragment is attached.
     */
    private val itemDecoration: RecyclerView.ItemDecoration by lazy {
        SpaceItemDecoration.Builder()
            .dividerWidth(resources.getDimensionPixelSize(R.dimen.dp10))
            .padding(
                resources.getDimensionPixelSize(R.dimen.dp8),
                resources.getDimensionPixelSize(R.dimen.dp16)
            )
            .build()
    }

    val mAdapter: BaseQuickAdapter<DataCityApp, VHSiteApp> by lazy {
        object : BaseQuickAdapter<DataCityApp, VHSiteApp>() {
            override fun onBindViewHolder(
                holder: VHSiteApp,
                position: Int,
                item: DataCityApp?
            ) {
                // A null item leaves the row unbound instead of failing.
                item ?: return
                renderItem(holder.vb, item)
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHSiteApp {
                val binding =
                    ItemSiteAppBinding.inflate(LayoutInflater.from(context), parent, false)
                return VHSiteApp(binding)
            }
        }
    }

    /**
     * Runs at construction, before any lifecycle callback, so serviceInfo is already set, or still
     * null, when the listeners read it.
     */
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

    override fun onInitView() {
        val xRv = mBinding.xRv
        // Two vertical columns, with each item keeping its own height.
        xRv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        xRv.addItemDecoration(itemDecoration)
        xRv.adapter = mAdapter
    }

    override fun onInitListener() {
        mBinding.btnLeft.setOnDebouncedClickListener {
            serviceInfo?.routeInfoSearch()?.start()
        }

        mBinding.btnAdd.setOnDebouncedClickListener {
            serviceInfo?.onClickToPublish()
        }

        // Retrying from the list's error state repeats the same load that lazy init starts.
        mBinding.xRv.onClickTry = {
            mVM.cityAppList()
        }

        // Top padding equals the system bar inset so content sits below it. The other sides are
        // zeroed, and the insets are returned unchanged so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val pd = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, pd.top, 0, 0)
            insets
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Observers are bound to the fragment itself rather than its view lifecycle. The load is
        // requested only after both are registered, so the first result reaches them.
        mVM.list.observe(this) { list ->
            LogUtils.d(TAG, "observe, list: ${list.size}")
            mAdapter.submitList(list)
        }

        mVM.ui.observe(this) {
            LogUtils.d(TAG, "collectLatest, ui: $it")
            mBinding.xRv.setState(it)
        }

        mVM.cityAppList()
    }

    /**
     * 单个Item加入数据
     */
    fun renderItem(binding: ItemSiteAppBinding, item: DataCityApp) {
        binding.logo.loadImage(item.logo_url.toMediaUrl())
        binding.name.text = item.name
        // Items from the user's own site show the site name and hide the description, and other
        // items do the reverse. isInvisible keeps the hidden view's space, so the row height stays
        // the same either way.
        binding.siteName.isInvisible = !item.isMy
        binding.siteName.text = AppData.site?.siteName

        binding.describe.isInvisible = item.isMy
        binding.describe.text = item.describe
        // Opens the info list for this app, identified by its name and code.
        binding.root.setOnDebouncedClickListener {
            serviceInfo?.routeInfoList(item.name, item.code)?.start()
        }
    }

    companion object {

        fun newInstance(): FragDiscover {
            return FragDiscover()
        }
    }

}
