/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and adds a full-page state view and a trailing
 * load-more footer through QuickAdapterHelper. Assigning adapter builds a new helper around it and
 * reassigns enabledStateView and enabledLoadMore, so their setters install the state view and the
 * load-more listener on that helper. While adapter is null those setters only store the flags, and
 * this includes the calls from init. setState then drives the refresh spinner, the state view and
 * the footer's load state together from one XUiState. Headers and footers can only be added once
 * an adapter is set.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.withStyledAttributes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.wc.mobile.resource.R as resR
import com.wc.mobile.widget.databinding.LayoutXRecyclerViewBinding

/**
 * 支持状态页面，上拉加载，下拉刷新
 */
class XRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeRefreshLayout(context, attrs) {

    private val view = LayoutInflater.from(context).inflate(R.layout.layout_x_recycler_view, this)

    private val mBinding = LayoutXRecyclerViewBinding.bind(view)

    /**
     * 主内容适配器
     */
    var adapter: BaseQuickAdapter<*, *>? = null
        set(value) {
            field = value
            // A null adapter clears the helper. Each assignment builds a new helper that reuses the
            // same trailing load-more adapter, and drops headers and footers added earlier.
            mAdapterHelper = value?.let {
                // The load-more adapter is created once and is shared by every helper built here.
                QuickAdapterHelper.Builder(it)
                    .setTrailingLoadStateAdapter(mLoadMoreAdapter)
                    .attachTo(mBinding.recyclerView)
            }
            // The RecyclerView receives the helper's combined adapter, or null when adapter is
            // cleared.
            mBinding.recyclerView.adapter = mAdapterHelper?.adapter

            // 重新赋值开关，设置监听
            enabledStateView = enabledStateView
            enabledLoadMore = enabledLoadMore
        }

    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            mBinding.recyclerView.layoutManager = field
        }

    private var mAdapterHelper: QuickAdapterHelper? = null

    /** Rows held when the last load-more started. */
    private var mLoadMoreCount = -1

    /**
     * 加载更多
     */
    private val mLoadMoreAdapter by lazy {
        XTrailingLoadStateAdapter()
    }

    /**
     * 下拉刷新
     */
    var onRefresh: () -> Unit = {}

    /**
     * 上拉加载
     */
    var onLoadMore: () -> Unit = {}

    /**
     * 页面状态页重试
     */
    var onClickTry: () -> Unit = {}

    /**
     * 启用下拉刷新
     */
    var enabledRefresh = true
        set(value) {
            field = value
            // isEnabled turns the pull gesture on or off. Disabling it leaves any listener set
            // earlier in place, but a pull can no longer fire it.
            isEnabled = value
            if (enabledRefresh) {
                setOnRefreshListener {
                    onRefresh()
                }
            }
        }

    /**
     * 启用上拉加载
     */
    var enabledLoadMore = true
        set(value) {
            field = value
            if (enabledLoadMore) {
                mAdapterHelper?.trailingLoadStateAdapter?.setOnLoadMoreListener(object :
                    TrailingLoadStateAdapter.OnTrailingListener {
                    override fun isAllowLoading(): Boolean {
                        // Load-more is blocked while refreshing, while a load is running, on an
                        // empty list, and when the row count equals the count saved at the last
                        // load. For example, 20 rows with a saved count of -1 allow a load, which
                        // saves 20. If that load adds nothing, 20 equals 20 and loading stops. At
                        // 40 rows it resumes.
                        return !isRefreshing && mAdapterHelper?.trailingLoadState != LoadState.Loading
                                && !adapter?.items.isNullOrEmpty() && adapter?.items?.size != mLoadMoreCount
                    }

                    override fun onLoad() {
                        // A load-more that adds no row is the end of the list: none runs again
                        // until the rows change.
                        mLoadMoreCount = adapter?.items?.size ?: -1
                        onLoadMore()
                    }

                    override fun onFailRetry() {
                    }
                })
            }
        }

    /**
     * 启用页面状态页
     */
    var enabledStateView = true
        set(value) {
            field = value
            adapter?.isStateViewEnable = enabledStateView
            if (enabledStateView) {
                // Each true assignment creates a new state view, which copies stateViewShowRetry
                // at that moment and replaces the adapter's previous state view.
                val stateView = XRecyclerStateView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    showTry = stateViewShowRetry
                }
                adapter?.stateView = stateView
                // The retry callback is always wired. The stateViewShowRetry setter changes only
                // the button's visibility.
                stateView.onClickTry = {
                    onClickTry()
                }
            }
        }

    /**
     * 设置页面状态页是否需要重试按钮
     */
    var stateViewShowRetry: Boolean = false
        set(value) {
            field = value
            val stateView =
                mAdapterHelper?.contentAdapter?.stateView as? XRecyclerStateView
            stateView?.run {
                showTry = value
            }
        }

    init {
        setColorSchemeResources(resR.color.colorPrimary)
        context.withStyledAttributes(
            attrs,
            R.styleable.XRecyclerView,
            defStyleAttr
        ) {
            enabledRefresh = getBoolean(R.styleable.XRecyclerView_enabledRefresh, true)
            enabledLoadMore = getBoolean(R.styleable.XRecyclerView_enabledLoadMore, true)
            // This is stored before enabledStateView runs, so any state view built later uses the
            // attribute's value.
            stateViewShowRetry = getBoolean(R.styleable.XRecyclerView_stateViewShowRetry, true)
            enabledStateView = getBoolean(R.styleable.XRecyclerView_enabledStateView, true)
        }
    }

    /**
     * 添加头部适配器
     */
    fun addHeaderAdapter(adapter: BaseQuickAdapter<*, *>? = null) {
        adapter ?: return
        // Adding the same adapter twice is ignored. With no adapter set, mAdapterHelper is null
        // and the call does nothing.
        if (mAdapterHelper?.beforeAdapterList?.contains(adapter) == true) {
            return
        }
        mAdapterHelper?.addBeforeAdapter(adapter)
    }

    /**
     * 添加尾部适配器
     */
    fun addFooterAdapter(adapter: BaseQuickAdapter<*, *>? = null) {
        adapter ?: return
        if (mAdapterHelper?.afterAdapterList?.contains(adapter) == true) {
            return
        }
        mAdapterHelper?.addAfterAdapter(adapter)
    }

    /**
     * 添加装饰器
     */
    fun addItemDecoration(decor: RecyclerView.ItemDecoration, index: Int = -1) =
        mBinding.recyclerView.addItemDecoration(decor, index)

    /**
     * 移除装饰器
     */
    fun removeItemDecoration(decor: RecyclerView.ItemDecoration) =
        mBinding.recyclerView.removeItemDecoration(decor)

    /**
     * 设置列表状态
     */
    fun setState(state: XUiState) {
        // 是否显示刷新圈
        isRefreshing = state.isRefresh()

        // 页面状态刷新
        if (enabledStateView) {
            val stateView =
                mAdapterHelper?.contentAdapter?.stateView as? XRecyclerStateView
            // Only an XRecyclerStateView receives the state; a state view of any other type is
            // skipped by the safe cast.
            stateView?.setState(state)
        }

        // 加载更多状态刷新
        if (enabledLoadMore) {
            // Shown content (Hide) arms load-more; page loading, empty and error pages remove the
            // footer, so an empty page does not load more.
            mAdapterHelper?.trailingLoadState = when {
                // Any state other than load-more or Hide also resets mLoadMoreCount to -1. A list
                // that stopped at its end can then load more again after such a state.
                state.isLoadMore() -> LoadState.Loading
                state is XUiState.Hide -> LoadState.NotLoading(false)
                else -> LoadState.None.also { mLoadMoreCount = -1 }
            }
        }
    }

    /**
     * 获取集合
     */
    val items: List<Any>
        get() {

        // Returns header items followed by main adapter items; footer adapters and the load-more
        // row are not included. For example, one header with 2 items and a main adapter with 10
        // gives 12 items, with the headers first.
        val beforeAdapters = mAdapterHelper?.beforeAdapterList

        val beforeItems = when {
            mAdapterHelper != null && beforeAdapters != null -> {
                mutableListOf<Any>().apply {
                    beforeAdapters.forEach {
                        addAll(it.items)
                    }
                }
            }

            else -> {
                emptyList()
            }
        }

        return beforeItems + (adapter?.items ?: emptyList())
    }
}
