package com.wc.mobile.widget.stickyitemdecoration

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表吸顶
 *
 * Keeps the last item of type [stickyHeadType] above the first visible item shown in
 * [stickyHeadContainer], and lets the next such item push it up as it scrolls in.
 */
class StickyItemDecoration(
    private val stickyHeadContainer: StickyHeadContainer,
    private val stickyHeadType: Int
) : RecyclerView.ItemDecoration() {

    private var mOnStickyChangeListener: OnStickyChangeListener? = null

    /**
     * Gives the view type of a position; without one the adapter's own view type is used.
     */
    private var mFindItemViewType: ((Int) -> Int)? = null

    fun setOnStickyChangeListener(listener: OnStickyChangeListener) {
        mOnStickyChangeListener = listener
    }

    fun setFindItemViewType(findItemViewType: (Int) -> Int) {
        mFindItemViewType = findItemViewType
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val firstView = parent.getChildAt(0)
        val firstPosition = if (firstView == null) RecyclerView.NO_POSITION else parent.getChildAdapterPosition(firstView)
        // The head is the nearest item of the sticky type at or above the first visible item.
        val stickyHeadPosition = if (firstPosition == RecyclerView.NO_POSITION) {
            RecyclerView.NO_POSITION
        } else {
            (firstPosition downTo 0).firstOrNull { isStickyHead(parent, it) } ?: RecyclerView.NO_POSITION
        }
        if (stickyHeadPosition == RecyclerView.NO_POSITION) {
            mOnStickyChangeListener?.onInVisible()
            return
        }

        stickyHeadContainer.notifyDataChange(stickyHeadPosition)

        // A sticky item right under the head's bottom edge pushes the head up by the overlap.
        val headHeight = stickyHeadContainer.height
        val belowView = parent.findChildViewUnder(parent.width / 2f, headHeight + 0.01f)
        val belowPosition = if (belowView == null) RecyclerView.NO_POSITION else parent.getChildAdapterPosition(belowView)
        val offset = if (belowView != null && belowPosition != RecyclerView.NO_POSITION &&
            belowPosition != stickyHeadPosition && isStickyHead(parent, belowPosition) && belowView.top > 0
        ) {
            belowView.top - headHeight
        } else {
            0
        }
        mOnStickyChangeListener?.onScrollable(offset)
    }

    private fun isStickyHead(parent: RecyclerView, position: Int): Boolean {
        val type = mFindItemViewType?.invoke(position) ?: parent.adapter?.getItemViewType(position)
        return type == stickyHeadType
    }
}
