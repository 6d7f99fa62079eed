/*
 * Confirmation shown when leaving an edit screen, with three choices: save dismisses and then runs
 * onClickSave, keep only dismisses, and exit dismisses and finishes the host activity without
 * saving. onClickSave does nothing by default, so a caller must assign it for save to have any
 * effect.
 */
package com.wc.mobile.info.dialog

import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.databinding.DialogInfoEditExitTipBinding
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.viewBinding

class DialogInfoEditExitTip : XDialog() {
    override val mBinding: DialogInfoEditExitTipBinding by viewBinding(DialogInfoEditExitTipBinding::inflate)

    var onClickSave: () -> Unit = { }

    override fun onInitState() {
    }

    override fun onInitView() {
    }

    override fun onInitListener() {
        mBinding.apply {
            tvSave.setOnDebouncedClickListener {
                dismiss()

                onClickSave()
            }
            tvKeep.setOnDebouncedClickListener {
                dismiss()
            }
            tvExit.setOnDebouncedClickListener {
                dismiss()

                requireActivity().finish()
            }
        }
    }
}
