/*
 * A bottom dialog asks the user to accept the login privacy terms. Its text holds two tappable
 * segments, and each one opens an internal web page. Confirming closes the dialog and then runs
 * the callback passed to init, while cancelling only closes it.
 */
package com.wc.mobile.user.dialog

import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.resource.R
import com.wc.mobile.user.databinding.DialogPrivacyTipBinding
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.SpanUtils

/**
 * 登录隐私协议提示
 */
class DialogPrivacyTip : XDialogBottom() {

    override val mBinding: DialogPrivacyTipBinding by viewBinding(DialogPrivacyTipBinding::inflate)

    /**
     * Holds the confirm action. It is a no-op until init replaces it, so init has to be called
     * before the dialog is shown.
     */
    private var onClickOk : ()->Unit = {}

    /**
     * Returns this dialog so the call can be chained with showing it.
     */
    fun init(onClickOk : ()->Unit = {}) : DialogPrivacyTip{
        this.onClickOk = onClickOk
        return this
    }

    override fun onInitView() {
        mBinding.apply {
            // Builds the text from four string resources in order; the second and fourth segments
            // become link-colored click spans, each routing to its own page.
            SpanUtils.with(content)
                .append(getString(R.string.tip_login_privacy0))
                .append(getString(R.string.tip_login_privacy1)).setForegroundColor(0).setClickSpan(resources.getColor(R.color.link), false) {
                    CommonRouter.webInternal(AppCommon.HTML_AGGRE).start()
                }
                .append(getString(R.string.tip_login_privacy2))
                .append(getString(R.string.tip_login_privacy3)).setForegroundColor(0).setClickSpan(resources.getColor(R.color.link), false) {
                    CommonRouter.webInternal(AppCommon.HTML_PRIVACY).start()
                }
                .create()

            // Makes the background that a tapped span gets invisible, so only the link color marks
            // it.
            content.highlightColor = resources.getColor(android.R.color.transparent)
        }
    }

    override fun onInitListener() {
        mBinding.apply {
            btnOk.setOnDebouncedClickListener {
                // Closes the dialog before running the callback, so anything the callback opens is
                // not covered by it.
                dismiss()
                onClickOk()
            }
            btnCancel.setOnDebouncedClickListener {
                dismiss()
            }
        }
    }

    override fun onInitState() {

    }

}
