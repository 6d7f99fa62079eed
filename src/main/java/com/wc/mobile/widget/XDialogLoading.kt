package com.wc.mobile.widget

import android.app.Dialog
import com.blankj.utilcode.util.ThreadUtils
import com.calravio.core.utils.ActivityUtils
import com.wc.mobile.widget.databinding.LayoutXDialogLoadingBinding

/**
 * 全局加载弹窗
 *
 * One loading dialog at a time, shown over the top activity. Every call may come from any thread;
 * the work runs on the main thread.
 */
object XDialogLoading {

    private var dialog: Dialog? = null
    private var mBinding: LayoutXDialogLoadingBinding? = null

    fun show() {
        ThreadUtils.runOnUiThread {
            // A dialog still showing is replaced, so only one is ever open.
            dismissDialog()
            val activity = ActivityUtils.getTopActivity() ?: return@runOnUiThread
            val binding = LayoutXDialogLoadingBinding.inflate(activity.layoutInflater)
            mBinding = binding
            dialog = Dialog(activity, R.style.dialog_loading).apply {
                setContentView(binding.root)
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * 更新提示文字
     */
    fun updateMsg(msg: String) {
        ThreadUtils.runOnUiThread {
            mBinding?.msg?.text = msg
        }
    }

    fun dismiss() {
        ThreadUtils.runOnUiThread {
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
        mBinding = null
    }
}
