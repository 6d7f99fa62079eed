/*
 * Builds a title bar from an inflated layout that holds a title text and a back button. Layout
 * attributes read once at construction set the title, its color, the back icon's tint and whether
 * the back button shows. A back click goes through a debounced listener to a replaceable callback,
 * which by default finishes the hosting activity.
 */
package com.wc.mobile.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.widget.databinding.LayoutXCommonTopBarBinding

/**
 * 通用标题栏：返回按钮 + 标题
 */
class XCommonTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout's views are attached directly to this bar, which is the binding's root.
     */
    private val mBinding = LayoutXCommonTopBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The default needs the bar's context to be an Activity; with any other context,
     * setOnClickBack must be called before the first back click.
     */
    private var onClickBack: () -> Unit = { (context as Activity).finish() }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.XCommonTopBar, defStyleAttr, 0).apply {
            mBinding.topBarTitle.text = getString(R.styleable.XCommonTopBar_topBarTitle).orEmpty()
            // Colors are set only when the attribute is present, so the layout's own colors stay
            // otherwise and the 0 fallback is never used.
            if (hasValue(R.styleable.XCommonTopBar_topBarTitleTextColor)) {
                mBinding.topBarTitle.setTextColor(getColor(R.styleable.XCommonTopBar_topBarTitleTextColor, 0))
            }
            if (hasValue(R.styleable.XCommonTopBar_backIconTint)) {
                mBinding.topBarBtnBack.iconTint =
                    ColorStateList.valueOf(getColor(R.styleable.XCommonTopBar_backIconTint, 0))
            }
            // A hidden back button is made INVISIBLE rather than GONE, so it keeps its space in
            // the layout.
            mBinding.topBarBtnBack.visibility =
                if (getBoolean(R.styleable.XCommonTopBar_showBackBtn, true)) View.VISIBLE else View.INVISIBLE
        }.recycle()
        mBinding.topBarBtnBack.setOnDebouncedClickListener {
            // The callback is read at click time, so a later setOnClickBack takes effect.
            onClickBack()
        }
    }

    fun setTitle(title: String) {
        mBinding.topBarTitle.text = title
    }

    fun setOnClickBack(onClick: () -> Unit) {
        onClickBack = onClick
    }
}
