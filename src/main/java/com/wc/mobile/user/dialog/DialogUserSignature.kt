/*
 * A dialog shows the signature passed to its constructor under a top bar whose back action closes
 * it. An insets listener moves the top bar below the status bar. On start, the status bar icon
 * style follows whether the app is in night mode.
 */
package com.wc.mobile.user.dialog

import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.wc.mobile.user.databinding.DialogUserSignatureBinding
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.AppThemeUtils
import com.calravio.core.utils.BarUtils

class DialogUserSignature(
    val signature: String = "",
) : XDialog() {

    override val mBinding: DialogUserSignatureBinding by viewBinding(DialogUserSignatureBinding::inflate)

    override fun onInitView() {
        mBinding.apply {
            // The qualified reference is needed because the binding also has a view called
            // signature, which would otherwise shadow the constructor value.
            signature.setText(this@DialogUserSignature.signature)
        }
    }

    override fun onInitListener() {
        mBinding.apply {
            topBar.setOnClickBack {
                dismiss()
            }
            // Sets the top bar's top margin to the status bar height. It returns the insets
            // unchanged so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root){ v, insets ->
                val mainInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (topBar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = BarUtils.getStatusBarHeight()
                insets
            }
        }
    }

    override fun onInitState() {
    }

    override fun onStart() {
        super.onStart()
        // Requests light-mode status bar styling in the day theme but not at night. It does
        // nothing if the dialog or its window is null.
        BarUtils.setStatusBarLightMode(dialog?.window ?: return, !AppThemeUtils.isNightMode(requireContext()))
    }

}
