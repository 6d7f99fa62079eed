package com.wc.mobile.widget

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 加载更多
 *
 * The footer row of [XRecyclerView]: its progress shows while a load-more is running.
 */
class XTrailingLoadStateAdapter : TrailingLoadStateAdapter<XLoadMoreVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): XLoadMoreVH =
        XLoadMoreVH(parent)

    override fun onBindViewHolder(holder: XLoadMoreVH, loadState: LoadState) {
        holder.progress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
