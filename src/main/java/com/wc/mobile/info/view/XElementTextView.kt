package com.wc.mobile.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text row of the info editor. Besides plain editing it reports a delete pressed at the head of
 * the text (so the row can be merged into the one above), splits its text at the cursor when media
 * are inserted, and takes text appended from a merged row.
 */
class XElementTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onDeleteListener: (() -> Unit)? = null

    // Where the text held before the last setText or plusText ended, that is where joined text starts
    private var joinIndex = 0

    /**
     * listener runs when delete is pressed while the cursor stands at the head of the text, with
     * nothing selected.
     */
    fun onDelete(listener: () -> Unit) {
        onDeleteListener = listener
    }

    /**
     * Splits the text at the cursor. The text after the cursor is taken out of this view, which keeps
     * the text before it; then block gets the cursor index and both parts.
     */
    fun onWrap(block: (index: Int, before: String, after: String) -> Unit) {
        val content = text?.toString() ?: ""
        val index = selectionStart.coerceIn(0, content.length)
        val before = content.substring(0, index)
        val after = content.substring(index)
        if (index != 0 && after.isNotEmpty()) {
            setText(before)
        }
        block.invoke(index, before, after)
    }

    /**
     * Appends text and puts the cursor where the appended text starts.
     */
    fun plusText(text: String) {
        val index = length()
        append(text)
        joinIndex = index
        setSelection(index)
    }

    /**
     * Puts the cursor where the text joined by the last setText or plusText starts.
     */
    fun onSelectionStart() {
        setSelection(joinIndex.coerceIn(0, length()))
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Runs from the super constructor too, before this class's fields are set up
        joinIndex = getText()?.length ?: 0
        super.setText(text, type)
    }

    private fun isCursorAtHead(): Boolean = selectionStart == 0 && selectionEnd == 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && isCursorAtHead()) {
            onDeleteListener?.invoke()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            // Soft keyboards usually delete through here rather than with a key event
            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                if (beforeLength > 0 && afterLength == 0 && isCursorAtHead()) {
                    onDeleteListener?.invoke()
                }
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }
}
