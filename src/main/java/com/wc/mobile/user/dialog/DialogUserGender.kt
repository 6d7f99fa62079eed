/*
 * A dialog offers two gender choices. Tapping either one closes the dialog and passes a fixed
 * integer code to the callback set through init: gender1 sends 1 and gender0 sends 0.
 */
package com.wc.mobile.user.dialog

import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.user.databinding.DialogUserGenderBinding
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.viewBinding

/**
 * 用户gender
 */
class DialogUserGender : XDialog(){

    override val mBinding: DialogUserGenderBinding by viewBinding(DialogUserGenderBinding::inflate)
    /**
     * Receives the chosen code. It stays a no-op if init is never called.
     */
    private var onClickGender : (Int)->Unit = {}

    /**
     * Returns this dialog so configuration and showing can be chained.
     */
    fun init(onClickGender : (Int)->Unit = {}) : DialogUserGender{
        this.onClickGender = onClickGender
        return this
    }

    override fun onInitView() {

    }

    override fun onInitListener() {
        mBinding.apply {
            gender1.setOnDebouncedClickListener {
                dismiss()
                onClickGender(1)
            }
            gender0.setOnDebouncedClickListener {
                dismiss()
                onClickGender(0)
            }
        }
    }

    override fun onInitState() {
    }

}
