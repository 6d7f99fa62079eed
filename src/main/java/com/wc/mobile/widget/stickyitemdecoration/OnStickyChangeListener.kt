package com.wc.mobile.widget.stickyitemdecoration

/**
 * Told by [StickyItemDecoration] how the sticky head should be shown.
 */
interface OnStickyChangeListener {
    /**
     * The head is shown, moved up by [offsetY] (0 or negative) while the next head pushes it out.
     */
    fun onScrollable(offsetY: Int)

    /**
     * No head sticks at the moment.
     */
    fun onInVisible()
}
