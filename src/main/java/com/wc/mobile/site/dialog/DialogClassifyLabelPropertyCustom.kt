/*
 * A bottom dialog that asks for a label name and hands it to the caller. Before the view is built,
 * the caller sets labelName for the title and onClickOk to receive the result. Text typed in the
 * field goes through one shared check, reached from both the keyboard Done action and the OK
 * button. Empty input shows a toast; anything else is passed to onClickOk and the dialog closes.
 * While the view exists, a soft-keyboard listener slides the content up, and onDestroyView removes
 * it.
 */
package com.wc.mobile.site.dialog

import android.view.inputmethod.EditorInfo
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.resource.R
import com.wc.mobile.site.databinding.DialogClassifyLabelPropertyCustomBinding
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils

class DialogClassifyLabelPropertyCustom : XDialogBottom() {
    override val mBinding by viewBinding(DialogClassifyLabelPropertyCustomBinding::inflate)

    /**
     * Read only in onInitView, so it must be set before the view is initialized to reach the
     * title.
     */
    var labelName = ""

    /**
     * Receives the trimmed, non-empty text; the default does nothing.
     */
    var onClickOk: (label: String) -> Unit = {}

    override fun onInitListener() {
        val binding = mBinding
        // Lift the dialog content above the soft keyboard
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { keyboardHeight ->
            LogUtils.d("keyboardHeight: $keyboardHeight")
            if (!isDetached) {
                mBinding.clRoot.animate().run {
                    cancel()
                    // A height of 800 moves the root to -800f; a hidden keyboard gives 0 and
                    // restores it.
                    translationY(-keyboardHeight.toFloat().coerceAtLeast(0f))
                    // Opening eases up over 250 ms after 150 ms; closing snaps back in 50 ms at
                    // once.
                    duration = if (keyboardHeight > 0) {
                        250
                    } else {
                        50
                    }
                    startDelay = if (keyboardHeight > 0) {
                        150
                    } else {
                        0
                    }
                    start()
                }
            }
        }

        // Empty input keeps the dialog open so the user can retry.
        val clickOk = { s: String ->
            if (s.isEmpty()) {
                showToast(R.string.toast_input_classify_label)
            } else {
                onClickOk(s)
                dismiss()
            }
        }

        binding.etLabel.filters =
            arrayOf(AppData.editLengthFilter(20))
        binding.etLabel.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                // Only Done is consumed; other actions return false and keep their default
                // handling.
                EditorInfo.IME_ACTION_DONE -> {
                    clickOk.invoke(v.text.toString().trim())
                    true
                }

                else -> false
            }
        }

        binding.btnCancel.setOnDebouncedClickListener {
            dismiss()
        }
        binding.btnOk.setOnDebouncedClickListener {
            // All whitespace is trimmed here, as on the IME path.
            clickOk.invoke(binding.etLabel.text.toString().trim())
        }
    }

    override fun onDestroyView() {
        // The keyboard listener registered in onInitListener goes with the view.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    override fun onInitView() {
        mBinding.tvTitle.text = getString(R.string.text_add_classify_label, labelName)
    }

    override fun onInitState() {

    }

}
