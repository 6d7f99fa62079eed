/*
 * Shows a tip screen whose OK button opens the space-naming route with an empty name.
 */
package com.wc.mobile.info.activity

import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.ActSpaceCreateTipBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActSpaceCreateTip : XActivity() {

    private val bindingLazy: Lazy<ActSpaceCreateTipBinding> = binding(ActSpaceCreateTipBinding::inflate)
    override val mBinding: ActSpaceCreateTipBinding
        get() = bindingLazy.value

    override fun onInitListener() {
        super.onInitListener()

        mBinding.btnOk.setOnDebouncedClickListener {
            Router.spaceName("").start()
            // Finishing after the start removes this tip from the back stack.
            finish()
        }
    }
}
