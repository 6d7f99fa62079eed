package com.wc.mobile.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 列表间距
 *
 * Spaces the items of a (staggered) grid: [dividerWidth] between columns and between rows, and
 * the horizontal and vertical padding around the whole grid. Any other layout manager counts as
 * one column.
 */
class SpaceItemDecoration private constructor(
    private val dividerWidth: Int,
    private val paddingHorizontal: Int,
    private val paddingVertical: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = parent.adapter?.itemCount ?: 0

        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is StaggeredGridLayoutManager) layoutManager.spanCount else 1
        val lp = view.layoutParams
        val spanIndex = if (lp is StaggeredGridLayoutManager.LayoutParams) lp.spanIndex else 0

        // Every column gives up the same width: the two outer paddings plus the dividers between
        // columns, shared out evenly.
        val eachWidth = (2 * paddingHorizontal + (spanCount - 1) * dividerWidth) / spanCount
        val left = paddingHorizontal + spanIndex * (dividerWidth - eachWidth)
        outRect.left = left
        outRect.right = eachWidth - left

        // The first row gets the top padding; the last row the bottom padding, the others the
        // divider below them.
        outRect.top = if (position < spanCount) paddingVertical else 0
        outRect.bottom = if (position >= itemCount - spanCount) paddingVertical else dividerWidth
    }

    class Builder {
        private var dividerWidth = 0
        private var paddingHorizontal = 0
        private var paddingVertical = 0

        /**
         * 间隔宽度
         */
        fun dividerWidth(width: Int): Builder {
            dividerWidth = width
            return this
        }

        /**
         * 四周边距：左右，上下
         */
        fun padding(horizontal: Int, vertical: Int): Builder {
            paddingHorizontal = horizontal
            paddingVertical = vertical
            return this
        }

        fun build(): SpaceItemDecoration = SpaceItemDecoration(dividerWidth, paddingHorizontal, paddingVertical)
    }
}
