/*
 * Shows one of three full-page states over a list: a progress indicator while loading, or an
 * empty-data or error image with a message and an optional retry button. The layout is inflated
 * into this view at construction, and XML attributes seed showTry and pageBackground. setState
 * picks the matching private show method from the XUiState it receives. Each show method sets the
 * visibility of every child, so the result does not depend on the previous state. States that
 * match none of the three hide the whole view.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.widget.databinding.LayoutXRecyclerStateBinding

/**
 * 页面状态显示
 */
class XRecyclerStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's children to this view, and the call
     * returns this view itself, which is what the binding is bound to.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.layout_x_recycler_state, this)

    private val mBinding = LayoutXRecyclerStateBinding.bind(view)

    /**
     * 是否显示重试按钮
     */
    var showTry = true

    /**
     * 重试
     */
    var onClickTry: () -> Unit = {}

    /**
     * 页面背景色
     */
    var pageBackground = 0

    init {
        context.withStyledAttributes(
            attrs,
            R.styleable.XPageStateView,
            defStyleAttr
        ) {
            // When the attribute is absent the retry button defaults to shown.
            showTry = getBoolean(R.styleable.XPageStateView_showRetry, true)
            pageBackground = getColor(R.styleable.XPageStateView_pageBackground, pageBackground)
        }

        // 重试按钮点击
        mBinding.buttonRetry.setOnDebouncedClickListener {
            onClickTry()
        }

        // 预览模式下启用绘制
        if (isInEditMode) {
            setWillNotDraw(false)
        }
    }

    /**
     *
     * 设置页面状态
     *
     * @param state XUiState
     * @return XRecyclerStateView
     */
    fun setState(state: XUiState): XRecyclerStateView {
        // Any state other than page loading, empty or error falls to the else branch, including
        // the Hide state that XRecyclerView sends, and makes the whole view invisible; INVISIBLE
        // keeps its layout space, unlike GONE.
        when (state) {
            is XUiLoading.Page -> {
                showLoadingPage()
            }

            is XUiState.Null -> {
                mBinding.textMsg.text = state.msg
                showNullPage()
            }

            is XUiState.Error -> {
                mBinding.textMsg.text = state.msg
                showErrorPage()
            }

            else -> {
                mBinding.root.visibility = View.INVISIBLE
            }
        }

        // Returning this lets callers chain further calls on the view.
        return this
    }

    /**
     * 显示页面为加载状态（仅初始化）
     */
    private fun showLoadingPage() = mBinding.run {
        imageError.visibility = View.INVISIBLE
        imageNull.visibility = View.INVISIBLE
        textMsg.visibility = View.INVISIBLE
        buttonRetry.visibility = View.INVISIBLE
        progressPage.visibility = View.VISIBLE

        root.visibility = View.VISIBLE
    }

    /**
     * 显示页面为错误状态
     */
    private fun showErrorPage() = mBinding.run {
        progressPage.visibility = View.INVISIBLE
        imageNull.visibility = View.INVISIBLE
        imageError.visibility = View.VISIBLE
        textMsg.visibility = View.VISIBLE
        // showTry is read only when a page is shown, so changing it later leaves the visible
        // button as it is until the next setState.
        buttonRetry.visibility = if (showTry) View.VISIBLE else View.INVISIBLE

        root.visibility = View.VISIBLE
    }

    /**
     * 显示页面为空数据状态
     */
    private fun showNullPage() = mBinding.run {
        progressPage.visibility = View.INVISIBLE
        imageError.visibility = View.INVISIBLE
        imageNull.visibility = View.VISIBLE
        textMsg.visibility = View.VISIBLE
        buttonRetry.visibility = if (showTry) View.VISIBLE else View.INVISIBLE

        root.visibility = View.VISIBLE
    }
}
