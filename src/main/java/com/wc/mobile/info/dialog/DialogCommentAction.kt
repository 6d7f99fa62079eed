/*
 * Shows an action dialog for one comment, offering reply, copy, report and delete. initParams
 * stores the commenter's user id, the comment id and the text in the arguments Bundle, and
 * onInitBundle copies them back into the fields used by the view and listeners. The isMine and
 * showCopy lambdas are read in onInitView, so they must be assigned before the view is built. Each
 * action dismisses the dialog; reply and delete then go to the caller's callbacks, while copy and
 * report are handled here.
 */
package com.wc.mobile.info.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.info.databinding.DialogCommentActionBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.viewBinding

class DialogCommentAction : XDialog() {
    private var mUserId: Int = 0
    private var mId: Int = 0
    private var mContent: String = ""

    override val mBinding: DialogCommentActionBinding? by viewBinding(DialogCommentActionBinding::inflate)

    var onClickReply: (() -> Unit)? = null
    var onClickDelete: (() -> Unit)? = null
    var isMine: () -> Boolean = { false }
    var showCopy: () -> Boolean = { false }

    /**
     * Returns the same dialog so the call can be chained. Only these three values go into the
     * Bundle; the callbacks and lambdas stay plain fields.
     */
    fun initParams(userId: Int, id: Int, content: String): DialogCommentAction {
        arguments = Bundle().apply {
            putInt(RouteParam.USER_ID, userId)
            putInt(RouteParam.ID, id)
            putString(RouteParam.CONTENT, content)
        }
        return this
    }

    override fun onInitBundle() {
        super.onInitBundle()
        arguments?.let {
            // Missing keys read as 0 for the ids and as an empty string for the content.
            mUserId = it.getInt(RouteParam.USER_ID)
            mId = it.getInt(RouteParam.ID)
            mContent = it.getString(RouteParam.CONTENT, "")
        }
    }

    override fun onInitState() {
    }

    override fun onInitView() {
        mBinding?.content?.text = mContent

        mBinding?.apply {
            content.text = mContent

            copy.visibility = if (showCopy()) View.VISIBLE else View.GONE
            // Report and delete are exclusive: own comments get delete, and anyone else's get
            // report.
            report.visibility = if (!isMine()) View.VISIBLE else View.GONE
            delete.visibility = if (isMine()) View.VISIBLE else View.GONE
        }
    }

    override fun onInitListener() {
        mBinding?.apply {

            reply.setOnDebouncedClickListener {
                dismiss()
                onClickReply?.invoke()
            }

            copy.setOnDebouncedClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the stored comment text as plain text with an empty label.
                val clip = ClipData.newPlainText("", mContent)
                clipboard.setPrimaryClip(clip)

                showToast(R.string.toast_copy_ok)
                dismiss()
            }

            report.setOnDebouncedClickListener {
                dismiss()
                // Routes a report through the user service with the commenter id and the comment
                // id; if routeReport yields null, nothing is started.
                ARouter.getInstance().navigation(ServiceUser::class.java)
                    .routeReport(mUserId, 514, mId)
                    ?.start()
            }

            delete.setOnDebouncedClickListener {
                dismiss()
                onClickDelete?.invoke()
            }
        }
    }
}
