/*
 * An input bar that follows the soft keyboard's height and sizes an action panel to match, so the
 * keyboard and the image or audio panels take the same space. Keyboard events reach updateHeight,
 * which animates the panel open and restores a saved draft, or on close collapses it, saves the
 * text as a draft, calls onClose and resets. onActionChange switches panels and sets isLock so
 * hiding the keyboard does not collapse an open panel. In COMMENT mode, send is enabled by text or
 * an attached image. The context is cast to Activity, and to AppCompatActivity for the audio
 * fragment.
 */
package com.wc.mobile.widget.xinput

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.widget.R
import com.wc.mobile.widget.databinding.LayoutXInputBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.calravio.core.utils.LogUtils

class XInput @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attr, defStyle, defStyleRes),
    View.OnAttachStateChangeListener,
    KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.layout_x_input, this, true)

    /**
     * Each assignment re-runs updateUiMode, so visibility and COMMENT wiring follow the new mode
     * at once.
     */
    var uiMode: InputUiMode = InputUiMode.INFO
        set(value) {
            field = value
            updateUiMode()
        }

    /**
     * Declared after view because property initializers run in order and binding needs the
     * inflated layout.
     */
    private val mBinding = LayoutXInputBinding.bind(view)

    private var heightAnimator: ValueAnimator? = null
    private var action: XInputAction = XInputAction.None
    /**
     * Last positive keyboard height seen, used as the panel's target height; 0 until the keyboard
     * has opened once.
     */
    private var realHeight = 0
    // While set, keyboard height changes are ignored so an open action panel stays in place
    private var isLock = false
    /**
     * When true, keyboard heights are still recorded but the panel is not opened.
     */
    private var isDisable = false

    /**
     * Text saved when the keyboard closes with no action active, and put back into the editor the
     * next time it opens.
     */
    private var draft: String? = null
    private var imageFile: DataFile? = null
    private var audioFile: DataFile? = null


    var hint: String = ""
        set(value) {
            mBinding.edit.etContent.hint = value
            field = value
        }

    init {
        if (!isInEditMode)
            // Skipped in the layout editor preview, where the click listeners and window
            // registration are not wired.
            initListener()
    }

    var filters: Array<InputFilter>? = null
        set(value) {
            field = value
            updateEditFilter()
        }

    /**
     * Default callbacks do nothing, except onClose, which only logs.
     */
    private var onClickAction: (XInputAction) -> Unit = {}
    private var onClickSend: (String, DataFile?, DataFile?) -> Unit = { _, _, _ -> }
    private var onClose: (String?) -> Unit = { LogUtils.d("XInput", "onClose") }

    fun setOnClickAction(onClickAction: (XInputAction) -> Unit) {
        this.onClickAction = onClickAction
    }

    fun setOnClickSend(onClickSend: (String, DataFile?, DataFile?) -> Unit) {
        this.onClickSend = onClickSend
    }

    fun setOnClose(onClose: (String?) -> Unit) {
        this.onClose = onClose
    }

    fun addExpandView(v: View) {
        // Only one expand view is kept; a new one replaces the previous.
        mBinding.expandBox.removeAllViews()
        mBinding.expandBox.addView(v)
    }

    private fun updateUiMode() {
        mBinding.edit.root.isGone = uiMode == InputUiMode.INFO
        mBinding.actionSend.isGone = uiMode == InputUiMode.INFO
        if (uiMode == InputUiMode.COMMENT) {
            mBinding.edit.outSide.setOnDebouncedClickListener { hideSoftInput(true) }
            mBinding.actionSend.setOnDebouncedClickListener {
                // The selected state, kept by checkSend, acts as the enabled flag for sending.
                if (!mBinding.actionSend.isSelected) return@setOnDebouncedClickListener
                if (!checkImageState()) return@setOnDebouncedClickListener
                onClickSend(mBinding.edit.etContent.text.toString(), imageFile, audioFile)
                // Clearing the text fires the watcher, so checkSend deselects send unless an image
                // is still attached.
                mBinding.edit.etContent.setText("")


                // Forcing action None first lets the following keyboard-closed event pass the None
                // check in updateHeight, which calls onClose with a null draft and reset clears
                // the image.
                hideSoftInput(true)
            }

            mBinding.edit.etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    checkSend()
                }
            })
        }
    }

    private fun updateEditFilter() {
        mBinding.edit.etContent.filters = filters
    }

    fun setDisable(disable: Boolean) {
        isDisable = disable
        if (disable) updateHeight(0)
    }

    fun onActionChange(action: XInputAction) {
        this.action = action

        LogUtils.d("XInput", "onActionChange: $action")
        // The audio button is highlighted only while the audio panel is the action.
        mBinding.actionAudio.isSelected = action is XInputAction.Audio
        when (action) {
            is XInputAction.Audio -> {
                // Locks so the keyboard-hide event caused here does not collapse the panel, which
                // stays at realHeight for the audio fragment.
                isLock = true
                hideSoftInput()
                showInputAudio()

            }

            is XInputAction.Image -> {
                isLock = true
                hideInputAudio()
                hideSoftInput()
            }

            else -> {
                // None and any other action unlock height handling and remove the audio fragment.
                isLock = false
                hideInputAudio()
            }
        }
        onClickAction(action)
    }

    /**
     * In COMMENT mode a non-null file attaches a preview with a delete button; null keeps any
     * current image.
     */
    fun setImage(dataFile: DataFile?) {
        if (uiMode == InputUiMode.COMMENT) {
            if (dataFile != null) {
                imageFile = dataFile
                mBinding.edit.image.image.loadImage(imageFile.toEditMediaUrl())
                mBinding.edit.image.root.visibility = View.VISIBLE
                mBinding.edit.image.btnDelete.setOnDebouncedClickListener {
                    mBinding.edit.image.root.visibility = View.GONE
                    imageFile = null
                    checkSend()
                }
            }
            checkSend()
        }

        // After 500 ms, unlock first so the keyboard-open event from openSoftInput is handled by
        // updateHeight.
        mBinding.root.postDelayed({
            isLock = false

            openSoftInput()
        }, 500)
    }

    private fun checkSend() {
        // For example, empty text with an image enables send, "a" without an image enables it, and
        // both empty disables it.
        mBinding.actionSend.isSelected =
            !mBinding.edit.etContent.text.isNullOrEmpty() || imageFile != null
    }

    private fun showInputAudio() {
        val f = (context as AppCompatActivity).supportFragmentManager
        val audio = XInputAudio()
        // A recording is sent as an audio file with empty text and no image, then the bar is
        // force-closed.
        audio.onResult = { duration, audioPath ->
            onClickSend(
                "",
                null,
                DataFile().buildAudio(
                    audioPath,
                    duration,
                )
            )
            hideSoftInput(true)
        }
        // replace keeps at most one fragment in the action panel container.
        f.beginTransaction().replace(R.id.action_content, audio)
            .commit()


    }

    private fun hideInputAudio() {
        val f = (context as AppCompatActivity).supportFragmentManager
        val find = f.fragments.firstOrNull { it is XInputAudio }
        find?.let {
            f.beginTransaction().remove(it).commit()
        }
    }

    private fun openContent() {
        // Animates only from a collapsed panel, from 0 up to realHeight over 150 ms, cancelling
        // any running animation first.
        if (mBinding.actionContent.height <= 0) {
            heightAnimator?.cancel()
            heightAnimator = ValueAnimator.ofInt(0, realHeight).setDuration(150).apply {
                addUpdateListener {
                    mBinding.actionContent.layoutParams.height = it.animatedValue as Int
                    mBinding.actionContent.requestLayout()
                }
            }
            heightAnimator?.start()
        }
    }


    private fun updateHeight(height: Int) {
        LogUtils.d(
            "XInput",
            "updateHeight: $height, v height: ${mBinding.actionContent.height}, isLock: $isLock, isDisable: $isDisable"
        )
        // While locked, every keyboard event is ignored, including recording a new height.
        if (isLock) return

        if (height > 0) {
            // Recorded even when disabled, so a later open uses the real keyboard height.
            realHeight = height
            if (isDisable) return

            // The keyboard opening replaces any active action panel; onActionChange(None) also
            // unlocks and removes the audio fragment.
            if (action != XInputAction.None)
                onActionChange(XInputAction.None)

            if (mBinding.actionContent.height != height) {
                openContent()
            }

            if (uiMode == InputUiMode.COMMENT) {
                mBinding.edit.etContent.requestFocus()
                mBinding.edit.outSide.isVisible
                // The draft is restored once, with the cursor at its end, then cleared.
                draft?.let {
                    mBinding.edit.etContent.setText(it)
                    mBinding.edit.etContent.setSelection(it.length)
                    draft = null
                }
            }
        } else {
            if (!isLock) {

                // Cancels a running open animation so it cannot overwrite the zero height set
                // next.
                heightAnimator?.cancel()

                mBinding.actionContent.layoutParams.height = 0
                mBinding.actionContent.requestLayout()

                // The bar counts as closed only with no action panel showing; empty text is saved
                // as a null draft.
                if (action is XInputAction.None) {
                    draft =
                        mBinding.edit.etContent.text.toString().ifEmpty { null }
                    onClose(draft)

                    // reset clears the editor, whose text was just saved as the draft.
                    reset()
                }
            }
        }
    }

    /**
     * Files are always cleared; the editor text and image preview only in COMMENT mode.
     */
    private fun reset() {
        imageFile = null
        audioFile = null
        if (uiMode == InputUiMode.COMMENT) {
            mBinding.edit.etContent.setText("")
            mBinding.edit.image.root.visibility = View.GONE
            checkSend()
        }
    }

    fun forceOpenSoftInput() {
        // Opens the panel at the last keyboard height without the keyboard, only when one has been
        // seen and the panel is collapsed.
        if (realHeight > 0 && mBinding.actionContent.height <= 0) {
            updateHeight(realHeight.let { if (it <= 0) 800 else it })
        }
    }

    fun openSoftInput() {
        KeyboardUtils.showSoftInput()
    }

    /**
     * isForce resets the action to None first, which unlocks, so the hide event collapses the
     * panel.
     */
    private fun hideSoftInput(isForce: Boolean = false) {
        if (isForce)
            onActionChange(XInputAction.None)
        KeyboardUtils.hideSoftInput((context as Activity).window)
    }

    private fun initListener() {
        mBinding.actionImage.setOnDebouncedClickListener {
            onActionChange(XInputAction.Image)
        }
        mBinding.actionAudio.setOnDebouncedClickListener {
            // A collapsed panel is opened first at the last keyboard height, or 800 when none has
            // been seen, while still unlocked.
            if (mBinding.actionContent.height <= 0) {
                updateHeight(realHeight.let { if (it <= 0) 800 else it })
            }
            onActionChange(XInputAction.Audio)
        }
        addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        LogUtils.d("XInput", "onViewAttachedToWindow")
        // Keyboard events are received only while attached; detaching unregisters and hides the
        // keyboard without changing the action.
        KeyboardUtils.registerSoftInputChangedListener((context as Activity).window, this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        LogUtils.d("XInput", "onViewDetachedFromWindow")
        KeyboardUtils.unregisterSoftInputChangedListener((context as Activity).window)
        hideSoftInput()
    }

    override fun onSoftInputChanged(height: Int) {
        updateHeight(height)
    }


    /**
     * Returns true with no image or a finished upload; shows a toast and returns false while
     * uploading or after an upload error.
     */
    private fun checkImageState(): Boolean {
        val res = imageFile ?: return true

        if (res.isUploading()) {
            showToast(com.wc.mobile.resource.R.string.tip_info_content_is_upload)
            return false
        }

        if (res.isUploadingError()) {
            showToast(com.wc.mobile.resource.R.string.tip_info_content_is_upload_error)
            return false
        }
        return true
    }
}
