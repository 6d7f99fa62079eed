/*
 * Shows an ad's cover image and title in a dialog built from mAd. The OK button opens the ad's
 * content through the ServiceInfo route and then dismisses. The close button only dismisses. Every
 * call to dismiss() reports an ADVERTISE_ON_CLICK event with the ad id before the dialog closes.
 * After the dialog closes, the onDismiss callback runs.
 */
package com.wc.mobile

import android.content.DialogInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataAd
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.databinding.DialogAdBinding
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.viewBinding

class DialogAd: XDialog() {
    private val binding: DialogAdBinding by viewBinding(DialogAdBinding::inflate)
    override val mBinding: DialogAdBinding get() = binding

    /**
     * The caller sets this before showing the dialog. The view and the OK action both read it, and
     * dismiss() dereferences it with !!, so it must be non-null by then.
     */
    var mAd: DataAd? = null

    override fun onInitState() {
    }

    override fun onInitView() {
        // When mAd is null, nothing is bound and the layout keeps its defaults.
        mAd?.run {
            cover_page_media?.let { image ->
                mBinding.iv
                    ?.loadImage(image.toMediaUrl(), 0.75f, image.width, image.height)
            }
            mBinding.title?.setText(title)
        }
    }

    override fun onInitListener() {
        mBinding.run {
            close.setOnDebouncedClickListener { dismiss() }
            btnOk.setOnDebouncedClickListener {
                mAd?.let {
                    ARouter.getInstance().navigation(ServiceInfo::class.java)
                        .routeInfoShow(it.content_id)?.start()
                }
                // The dialog dismisses even when mAd is null or the route lookup returns null.
                dismiss()
            }
        }
    }

    override fun dismiss() {
        // This runs for the close button as well as OK, so the same event is sent however the
        // dialog is closed through dismiss().
        onXasmsEvent(XASMSFetch.ADVERTISE_ON_CLICK) {
            it.put("advertise_id", mAd!!.id)
        }
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the dialog is dismissed or cancelled and does nothing by default.
        onDismiss()
    }

    /**
     * The caller replaces this. It runs from onDismiss(dialog) after the superclass handling.
     */
    var onDismiss: () -> Unit = { }
}
