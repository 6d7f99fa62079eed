/*
 * Shows a bottom-sheet privacy consent dialog whose text links to two internal web pages. The
 * caller passes an accept callback through init(). OK dismisses the dialog and then runs that
 * callback. Cancel calls onTerminate on the application. Back presses and outside touches do not
 * cancel it, so the user must pick one of the two buttons.
 */
package com.wc.mobile

import android.graphics.Color
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.databinding.DialogStartPrivacyBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.SpanUtils
import com.calravio.core.utils.Utils

class DialogStartPrivacy : XDialogBottom() {
    private val binding: DialogStartPrivacyBinding by viewBinding(
        DialogStartPrivacyBinding::inflate
    )

    override val mBinding: DialogStartPrivacyBinding get() = binding

    private var onClickOk: () -> Unit = {}

    /**
     * This returns the dialog itself so setup can be chained. Calling it again replaces the
     * earlier callback.
     */
    fun init(onClickOk: () -> Unit = {}): DialogStartPrivacy {
        this.onClickOk = onClickOk
        return this
    }

    override fun onInitState() {
    }

    override fun onInitView() {
        mBinding.run {
            // SpanUtils styles apply to the text appended just before them. So only privacy1 and
            // privacy3 become clickable, link-colored spans, opening the aggregate page and the
            // privacy page.
            SpanUtils.with(content)
                .append(getString(R.string.tip_start_privacy0))
                .append(getString(R.string.tip_start_privacy1))
                .setForegroundColor(Color.TRANSPARENT)
                .setClickSpan(resources.getColor(R.color.link), false) {
                    CommonRouter.webInternal(AppCommon.HTML_AGGRE).start()
                }
                .append(getString(R.string.tip_start_privacy2))
                .append(getString(R.string.tip_start_privacy3))
                .setForegroundColor(Color.TRANSPARENT)
                .setClickSpan(resources.getColor(R.color.link), false) {
                    CommonRouter.webInternal(AppCommon.HTML_PRIVACY).start()
                }
                .append(getString(R.string.tip_start_privacy4))
                .create()
            // A transparent highlight stops a tapped link from showing a colored press background.
            content.highlightColor = resources.getColor(android.R.color.transparent)
        }
    }

    override fun onInitListener() {
        mBinding.run {
            btnOk.setOnDebouncedClickListener {
                // The dialog is dismissed before the callback runs, so the callback runs while the
                // dialog is already closing.
                dismiss()
                onClickOk.invoke()
            }
            btnCancel.setOnDebouncedClickListener {
                (Utils.getApp() as App).onTerminate()
            }
        }
    }

    /**
     * Both return false, which leaves the two buttons as the only way to close the dialog.
     */
    override fun enableCanceledOnTouchOutside(): Boolean = false
    override fun enableCanceledOnClickBack(): Boolean = false
}
