/*
 * A dialog that asks for confirmation. init puts the title, content and button labels into the
 * fragment arguments and keeps the two click callbacks in fields. onInitView reads those arguments
 * back into the bound layout and hides any button whose label is empty. onInitListener makes each
 * button close the dialog and then run its callback. Only the texts go into the arguments; the
 * callbacks default to empty lambdas.
 */
package com.wc.mobile.widget

import android.os.Bundle
import android.view.View
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.widget.databinding.LayoutXDialogTipBinding

open class XDialogTip : XDialog() {

    override fun onInitState() {
    }

    override val mBinding: LayoutXDialogTipBinding by viewBinding(
        LayoutXDialogTipBinding::inflate
    )

    private var onClickOk: () -> Unit = {}
    private var onClickCancel: () -> Unit = {}

    /**
     * Returns this so calls can be chained, e.g. XDialogTip().init(title = "Delete?", okText =
     * "OK"). The empty cancelText default then hides the cancel button.
     */
    fun init(
        title: String = "",
        content: String = "",
        okText: String = "",
        cancelText: String = "",
        onClickOk: () -> Unit = {},
        onClickCancel: () -> Unit = {},
    ) : XDialogTip {
        val bundle = Bundle().apply {
            putString("title", title)
            putString("content", content)
            putString("btnOk", okText)
            putString("btnCancel", cancelText)
        }
        arguments = bundle
        this.onClickOk = onClickOk
        this.onClickCancel = onClickCancel
        return this
    }
    override fun onInitView() {
        mBinding.title.text = arguments?.getString("title", "")?:""
        mBinding.content.text = arguments?.getString("content", "")?:""
        mBinding.btnOk.text = arguments?.getString("btnOk", "")?:""
        mBinding.btnCancel.text = arguments?.getString("btnCancel", "")?:""
        // A button stays visible only when its label is non-empty, so okText = "" gives View.GONE.
        mBinding.btnOk.visibility = if (mBinding.btnOk.text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mBinding.btnCancel.visibility = if (mBinding.btnCancel.text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onInitListener() {
        // dismiss() is called before the callback, so the callback runs with the dialog already
        // closing.
        mBinding.btnOk.setOnDebouncedClickListener {
            dismiss()
            onClickOk()
        }

        mBinding.btnCancel.setOnDebouncedClickListener {
            dismiss()
            onClickCancel()
        }
    }
}
