/*
 * Keeps the tip dialog's behaviour, but after the parent fills the view it tints the OK button
 * red.
 */
package com.wc.mobile.widget

import android.content.res.ColorStateList

class XDialogWarning: XDialogTip() {

    override fun onInitView() {
        super.onInitView()
        mBinding.btnOk.backgroundTintList = ColorStateList.valueOf(
            resources.getColor(
                com.wc.mobile.resource.R.color.red
            )
        )
    }
}
