/*
 * Shows a media upload's status on a MaterialButton. Callers push the upload state through onState
 * and the progress through onProgress; each stores its value and redraws with updateUi. States 1
 * and 3 are visible, and state 3 (failure) enables the button and forwards debounced clicks to
 * onClickRetry. isTextWrap, read from an XML attribute, picks alternate string resources.
 */
package com.wc.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.button.MaterialButton
import com.wc.mobile.core.common.OnDebouncedClickListener

class MediaUploadPlaceHolder @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleRes) {
    // 进度
    private var progress = .0f

    // 上传状态
    private var state = 0


    /**
     * By default a retry click does nothing until a caller assigns this.
     */
    var onClickRetry: () -> Unit = {}

    var onState: (Int) -> Unit
    var onProgress: (Float) -> Unit

    var isTextWrap: Boolean = false

    init {
        onState = { s ->
            state = s
            // 3：上传失败
            if (s == 3) {
                // A retry listener is installed only on failure; other states clear it so taps do
                // nothing.
                setOnClickListener(object : OnDebouncedClickListener() {
                    override fun onDebouncedClick(v: View?) {
                        onClickRetry()
                    }
                })
            } else {
                setOnClickListener(null)
            }
            updateUi()
        }
        onProgress = { progress ->
            this.progress = progress
            updateUi()
        }
        // 获取自定义属性值
        context.obtainStyledAttributes(
            attrs, R.styleable.MediaUploadPlaceHolder, defStyleRes, 0
        ).apply {
            // defStyleRes is passed as the default style attribute, and recycle releases the
            // TypedArray after reading.
            isTextWrap = getBoolean(R.styleable.MediaUploadPlaceHolder_isTextWrap, false)
            recycle()
        }

    }

    private fun updateUi() {
        try {
            // 上传中才显示，失败重试
            visibility = when (state) {
                // State 0 and any other value hide the view.
                1, 3 -> View.VISIBLE
                else -> View.GONE
            }
            // 仅失败可以重试
            isEnabled = state == 3
            if (state == 3) {
                text =
                    resources.getString(if (isTextWrap) com.wc.mobile.resource.R.string.data_file_upload_error_cover else com.wc.mobile.resource.R.string.data_file_upload_error)
            } else if (progress == 0f) {
                text = resources.getString(com.wc.mobile.resource.R.string.data_file_upload_waiting)
            } else {
                // The 0 to 1 fraction is scaled and truncated, so 0.456 becomes 45 and shows
                // "45%".
                val p: String = (progress * 100).toInt().toString()
                text = resources.getString(
                    if (isTextWrap) com.wc.mobile.resource.R.string.data_file_upload_progress_cover else com.wc.mobile.resource.R.string.data_file_upload_progress,
                    "$p%"
                )
            }

        } catch (e: Exception) {
            // Any exception here is printed and swallowed, so the view can be left partly updated.
            e.printStackTrace()
        }
    }
}
