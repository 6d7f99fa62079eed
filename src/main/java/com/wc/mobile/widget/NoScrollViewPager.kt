/*
 * Extends ViewPager to take part in touch handling only when isPagingEnabled is true. It defaults
 * to false, so swipes don't change pages.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 无法左右滑动的ViewPager
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    var isPagingEnabled: Boolean = false
        set(value) {
            field = value
            if (!value) {
                currentItem = currentItem
            }
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, the short-circuit skips super and returns false, leaving the event
        // unconsumed.
        return isPagingEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isPagingEnabled && super.onInterceptTouchEvent(ev)
    }
}
