/*
 * Image view with a material shape that loads URLs through Glide into itself, using placeholder
 * and error drawables read once from XML attributes during construction. loadImageOverrideViewSize
 * sizes the layout params in dp first and then delegates to loadImage, and the two-argument
 * loadImage passes zero sizes. loadImage can set a ConstraintLayout dimension ratio. For source
 * sizes above 1080 it shrinks the requested decode size so that the longer side is 1080.
 * loadPortrait loads a bitmap with the same drawables but no resizing.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.SizeUtils

class XShapeableImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attributeSet, defStyleAttr) {
    private var placeholderRes = com.wc.mobile.resource.R.drawable.icon_image_loading
    private var errorRes = com.wc.mobile.resource.R.drawable.icon_image_loading

    init {
        // Both ids fall back to the loading icon when the attribute is not set, and the TypedArray
        // is recycled once they are read.
        val array = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.XShapeableImageView,
            defStyleAttr, 0
        )
        placeholderRes =
            array.getResourceId(
                R.styleable.XShapeableImageView_placeholder,
                com.wc.mobile.resource.R.drawable.icon_image_loading
            )
        errorRes =
            array.getResourceId(R.styleable.XShapeableImageView_error, com.wc.mobile.resource.R.drawable.icon_image_loading)
        array.recycle()
    }

    /**
     * Width and height are taken as dp for the view size and are also passed unchanged to
     * loadImage, where they are compared with 1080.
     */
    fun loadImageOverrideViewSize(url: String, ratio: Float? = null, width: Int, height: Int) {
        // 正数尺寸按 dp 设置视图宽高，其余值（如 WRAP_CONTENT）原样使用
        layoutParams?.run {
            this.width = if (width > 0) SizeUtils.dp2px(width.toFloat()) else width
            this.height = if (height > 0) SizeUtils.dp2px(height.toFloat()) else height
        }
        loadImage(url, ratio, width, height)
    }

    fun loadImage(url: String, ratio: Float? = null) {
        // Zero sizes keep the over-1080 check false, so no override is applied.
        loadImage(url, ratio, 0, 0)
    }

    fun loadImage(url: String, ratio: Float? = null, width: Int = 0, height: Int = 0) {
        // The ratio is applied only when the view sits in a ConstraintLayout, written as a number
        // string such as "1.5".
        if (ratio != null && layoutParams is ConstraintLayout.LayoutParams) {
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio.toString()
        }
        Glide.with(this)
            .load(url)
            .run {
                diskCacheStrategy(DiskCacheStrategy.ALL)
                // Without a given ratio, the shorter side is divided by the longer: width 2000 and
                // height 1000 give 0.5, so w becomes 1080 and h becomes 540.
                val ratio = if (ratio != null) ratio else {
                    if (width > height)
                        height.toFloat() / width.toFloat()
                    else if (width < height)
                        width.toFloat() / height.toFloat()
                    else 1f
                }
                // The longer side is set to 1080 and the other to 1080 times the ratio, truncated;
                // equal sides give 0 for both.
                val w = if (width>height)  1080 else if (width<height)  (1080*ratio).toInt() else 0
                val h = if (width>height) (1080*ratio).toInt() else if (width<height)  1080 else 0
                // 超过 1080 的图片缩小加载尺寸
                if (width > 1080 || height > 1080) {
                    LogUtils.d(
                        "DataFileMetaData",
                        "transformSize h: $height -> $h, w: $width -> $w"
                    )
                    this.override(w, h)
                }

                // The placeholder shows while loading and errorRes shows if the load fails.
                placeholder(placeholderRes).error(errorRes).into(this@XShapeableImageView)
            }
    }

    fun loadPortrait(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .run {
                diskCacheStrategy(DiskCacheStrategy.ALL)
                placeholder(placeholderRes).error(errorRes).into(this@XShapeableImageView)
            }
    }
}
