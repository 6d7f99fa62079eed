/*
 * Extends FlexboxLayout so that, after normal measuring, children past a maximum number of lines
 * are set GONE and an optional "more" view is toggled. It applies only to row directions. NOWRAP
 * is handled as a single line by handleMaxLines(1), while wrapping layouts re-simulate line
 * breaking over measured child widths in calculateAndApplyMaxLines.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * 支持 maxLines 及更多按钮显示隐藏的 FlexboxLayout
 */
class MaxLineFlexboxLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * Int.MAX_VALUE means no limit, and onMeasure returns early.
     */
    private var maxLines: Int = Int.MAX_VALUE
    /**
     * Only this view's visibility is changed; it is not added to the layout here.
     */
    private var moreView: View? = null

    /**
     * 设置最大行数（应该在设置子 View 之后调用）
     */
    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        // Asking for layout re-runs onMeasure, so the new limit applies; setMoreView does not, so
        // its view updates on the next measure.
        requestLayout()
    }

    /**
     * 设置“更多”按钮（应该在设置子 View 之后调用）
     */
    fun setMoreView(view: View?) {
        this.moreView = view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base measure runs first so each child's measuredWidth is valid for the line
        // simulation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 水平方向才有效
        // 元素为 0，或者 maxLines 为默认值，无需处理
        if (maxLines == Int.MAX_VALUE || childCount == 0) return
        if (flexDirection != FlexDirection.ROW && flexDirection != FlexDirection.ROW_REVERSE) {
            return
        }
        //单行
        if (flexWrap == FlexWrap.NOWRAP) {
            handleMaxLines(1)
            return
        }
        calculateAndApplyMaxLines()
    }

    private fun calculateAndApplyMaxLines() {
        val childCount = childCount
        var currentLine = 1
        var currentLineWidth = 0f
        val availableWidth = measuredWidth - paddingLeft - paddingRight
        var firstIndexToHide: Int = -1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams as LayoutParams
            // A child's footprint is its width plus horizontal margins plus the divider width, or
            // 0 when there is no divider.
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childWithDivider =
                (childWidth + (dividerDrawableHorizontal?.intrinsicWidth ?: 0)).toFloat()

            if ((currentLineWidth + childWithDivider) > availableWidth) {
                currentLine++
                currentLineWidth = childWithDivider
            } else {
                currentLineWidth += childWithDivider
            }

            // Children on lines past the limit go GONE and the rest are set VISIBLE again, so
            // raising the limit shows them again.
            if (currentLine > maxLines) {
                if (firstIndexToHide == -1) {
                    firstIndexToHide = i
                }
                child.visibility = View.GONE
            } else {
                child.visibility = View.VISIBLE
            }
        }

        // The "more" view shows only when at least one child was hidden.
        if (firstIndexToHide != -1 && moreView != null) {
            moreView?.visibility = View.VISIBLE
        } else {
            moreView?.visibility = View.GONE
        }
    }

    private fun handleMaxLines(maxLines: Int) {
        // Called with 1, this is 0 only when the field maxLines is below 1. Then every child is
        // hidden and the "more" view is shown; otherwise it is -1 and everything stays visible.
        val lastVisibleIndex: Int = if (maxLines > this.maxLines) 0 else -1

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // -1 表示无需隐藏
            child.visibility = if (lastVisibleIndex < 0 || i < lastVisibleIndex) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        moreView?.visibility = if (lastVisibleIndex < 0) View.GONE else View.VISIBLE
    }

}
