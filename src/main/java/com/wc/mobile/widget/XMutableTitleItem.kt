/*
 * Shows a title, an optional subtitle and a right-side arrow inside a card, set up from XML
 * attributes when inflated and changeable later through setters. The init block reads the
 * attributes and passes them through the same setTitle, setSubTitle and updateArrow calls used at
 * runtime, so empty text is hidden with GONE on both paths. arrowMode is the shared state:
 * updateArrow reads it to show the plain arrow, the arrow with a value label, or neither.
 * setArrowValue shows its text only while the value arrow is visible. The click callback is
 * attached to the card and to both arrow views, so a tap on any of them fires the same callback.
 */
package com.wc.mobile.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IntDef
import androidx.core.text.HtmlCompat
import com.google.android.material.card.MaterialCardView
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.widget.databinding.LayoutXMutableTitleItemBinding
import kotlin.annotation.AnnotationRetention

/**
 * 二级标题
 */
class XMutableTitleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {
    /**
     * With a root and attachToRoot true, inflate returns the root, so view is this card itself and
     * the binding looks up children beneath it.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.layout_x_mutable_title_item, this, true)
    private val mBinding: LayoutXMutableTitleItemBinding = LayoutXMutableTitleItemBinding.bind(view)

    /**
     * 箭头模式
     */
    @ArrowMode
    private var arrowMode = NONE

    /**
     * 回调
     */
    private var onClick: ((View) -> Unit)? = null

    init {
        // defStyleAttr is passed so a theme style can supply defaults; the TypedArray is recycled
        // only after every read in this block.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XMutableTitleItem, defStyleAttr, 0)
        val title = typedArray.getString(R.styleable.XMutableTitleItem_title).orEmpty()
        val titleColor = typedArray.getColor(R.styleable.XMutableTitleItem_titleColor, Color.BLACK)
        val titleStyle = typedArray.getInt(R.styleable.XMutableTitleItem_mutableTitleStyle, Typeface.BOLD)
        val subTitle = typedArray.getString(R.styleable.XMutableTitleItem_subTitle).orEmpty()
        val subTitleColor = typedArray.getColor(R.styleable.XMutableTitleItem_subTitleColor, Color.BLACK)
        // Without the attribute the arrow defaults to SOLID, while setArrowMode's parameter
        // defaults to NONE.
        arrowMode = typedArray.getInt(R.styleable.XMutableTitleItem_arrowMode, SOLID)
        val arrowValue = typedArray.getString(R.styleable.XMutableTitleItem_arrowValue).orEmpty()
        // -0x1 marks the tint as unset; only a different value replaces the value arrow's
        // background tint from the layout.
        val arrowValueBackgroundTint = typedArray.getColor(R.styleable.XMutableTitleItem_arrowValueBackgroundTint, -0x1)
        mBinding.title.setTextColor(titleColor)
        mBinding.title.typeface = Typeface.defaultFromStyle(titleStyle)
        mBinding.subTitle.setTextColor(subTitleColor)
        if (arrowValueBackgroundTint != -0x1) {
            mBinding.arrowRightValue.backgroundTintList = ColorStateList.valueOf(arrowValueBackgroundTint)
        }
        // titleStyle is passed again because setTitle rewrites the typeface; with its default, an
        // XML style of NORMAL would be overwritten with BOLD.
        setTitle(title, titleStyle)
        setSubTitle(subTitle)
        // Runs after arrowMode is read, so arrowMode VALUE with arrowValue "12" makes the value
        // arrow visible and then shows "12".
        updateArrow(arrowValue)
        typedArray.recycle()
    }

    /**
     * Each lambda reads onClick when clicked, so a later call with a new callback takes effect on
     * all three views; passing null stores null and leaves the listeners attached, so they then
     * invoke nothing.
     */
    fun setOnDebouncedClickListener(click: ((View) -> Unit)? = null) {
        onClick = click
        onClick?.let {
            view?.setOnDebouncedClickListener { onClick?.invoke(it) }
            mBinding.arrowRightSolid.setOnDebouncedClickListener { onClick?.invoke(it) }
            mBinding.arrowRightValue.setOnDebouncedClickListener { onClick?.invoke(it) }
        }
    }

    /**
     * Empty text collapses the title so it takes no space; this String overload defaults to BOLD,
     * while the Spanned overload defaults to NORMAL.
     */
    fun setTitle(t: String, typeface: Int = Typeface.BOLD) {
        mBinding.run {
            title.typeface = Typeface.defaultFromStyle(typeface)
            title.text = t
            title.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setTitle(t: Spanned, typeface: Int = Typeface.NORMAL) {
        mBinding.run {
            title.typeface = Typeface.defaultFromStyle(typeface)
            title.text = t
            title.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * resId is a color resource id resolved through the context, not a color value.
     */
    fun setTitleColor(resId: Int) {
        mBinding.run {
            title.setTextColor(context.getColor(resId))
        }
    }

    fun setSubTitle(t: String) {
        mBinding.run {
            subTitle.text = t
            subTitle.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setSubTitle(t: Spanned) {
        mBinding.run {
            subTitle.text = t
            subTitle.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * t is parsed as HTML with CSS colors honored; visibility is decided on the raw string before
     * parsing.
     */
    fun setSubTitleHtml(t: String) {
        mBinding.run {
            subTitle.text = HtmlCompat.fromHtml(t, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
            subTitle.visibility = if (t.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * e.g. in SOLID mode the value arrow is INVISIBLE, so setArrowValue("3") stores the text but
     * keeps it GONE.
     */
    fun setArrowValue(t: String) {
        mBinding.run {
            arrowRightValueText.text = t
            arrowRightValueText.visibility =
                if (arrowRightValue.visibility == View.VISIBLE && t.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both parameters have defaults, so setArrowMode() with no arguments hides both arrows.
     */
    fun setArrowMode(@ArrowMode mode: Int = NONE, arrowValue: String = "") {
        arrowMode = mode
        updateArrow(arrowValue)
    }

    private fun updateArrow(arrowValue: String = "") {
        mBinding.run {
            // Hidden arrows use INVISIBLE, so they keep their space on the right in every mode.
            arrowRightSolid.visibility = if (arrowMode == SOLID) View.VISIBLE else View.INVISIBLE
            if (arrowMode == VALUE) {
                arrowRightValue.visibility = View.VISIBLE
                // Called after the value arrow is made visible, because setArrowValue checks that
                // visibility.
                setArrowValue(arrowValue)
            } else {
                arrowRightValue.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * SOURCE retention lets lint check that mode arguments are one of the three constants; nothing
     * of the annotation is kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NONE, SOLID, VALUE)
    annotation class ArrowMode

    companion object {
        const val NONE = 0// 不显示箭头

        const val SOLID = 1// 显示箭头

        const val VALUE = 2// 显示带文字的箭头
    }
}
