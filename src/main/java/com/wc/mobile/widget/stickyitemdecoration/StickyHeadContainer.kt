package com.wc.mobile.widget.stickyitemdecoration

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 吸顶头部容器
 *
 * Holds the head view drawn over the top of a list. [StickyItemDecoration] tells it which item
 * is the current head, and the data callback fills the head view for that item.
 */
class StickyHeadContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mLastOffset = 0

    private var mLastStickyHeadPosition = NO_POSITION

    private var mDataCallback: (Int) -> Unit = {}

    /**
     * Called with the adapter position of the item the head now shows.
     */
    fun setDataCallback(callback: (Int) -> Unit) {
        mDataCallback = callback
    }

    /**
     * Moves the head view up by [offset] (0 or negative) within this container.
     */
    fun scrollChild(offset: Int) {
        if (mLastOffset != offset) {
            getChildAt(0)?.translationY = offset.toFloat()
        }
        mLastOffset = offset
    }

    /**
     * Forgets the shown position, so the next head position is handed to the data callback again.
     */
    fun reset() {
        mLastStickyHeadPosition = NO_POSITION
    }

    internal fun notifyDataChange(stickyHeadPosition: Int) {
        if (mLastStickyHeadPosition != stickyHeadPosition) {
            mLastStickyHeadPosition = stickyHeadPosition
            mDataCallback(stickyHeadPosition)
        }
    }

    private companion object {
        const val NO_POSITION = Int.MIN_VALUE
    }
}
