/*
 * Bottom sheet of actions for the DataInfo held in mInfo, which must be assigned before the view
 * is initialised because visibility is chosen from it. Owners see edit and delete, and others see
 * report. Every action dismisses the sheet first and does nothing further when mInfo is null.
 */
package com.wc.mobile.info.dialog

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.isMine
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.service.ServiceUser
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.DialogInfoActionBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.viewBinding

class DialogInfoAction : XDialogBottom() {
    override val mBinding: DialogInfoActionBinding? by viewBinding(DialogInfoActionBinding::inflate)

    var mInfo: DataInfo? = null

    override fun onInitState() {
    }

    override fun onInitView() {
        mBinding?.apply {
            report.visibility = if (!mInfo.isMine()) View.VISIBLE else View.GONE
            edit.visibility = if (mInfo.isMine()) View.VISIBLE else View.GONE
            delete.visibility = if (mInfo.isMine()) View.VISIBLE else View.GONE
        }
    }

    override fun onInitListener() {
        mBinding?.report?.setOnDebouncedClickListener {
            dismiss()

            mInfo?.let {
                ARouter.getInstance().navigation(ServiceUser::class.java)
                    .routeReport(it.user_id, 513, it.id)
                    ?.start()
            }
        }
        mBinding?.edit?.setOnDebouncedClickListener {
            dismiss()

            mInfo?.let {
                // Space items open the space editor and all other items open the regular info
                // editor, both by id.
                if (it.isSpace()) {
                    Router.spaceEdit(it.id).start()
                }
                else {
                    Router.infoEdit(it.id).start()
                }
            }
        }
        mBinding?.infoId?.setOnDebouncedClickListener {
            dismiss()
            mInfo?.let {
                // Shows the item id in a tip dialog on the parent fragment manager, since this
                // sheet has just been dismissed.
                XDialogTip().init(
                    resources.getString(R.string.text_info_id),
                    it.id.toString(),
                    cancelText = resources.getString(R.string.btn_cancel)
                ).show(parentFragmentManager)
            }
        }
        mBinding?.delete?.setOnDebouncedClickListener {
            dismiss()
            mInfo?.let {
                // Spaces cannot be deleted here and the user only gets a toast, while other items
                // are deleted through CommonFetch by id.
                if (it.isSpace()) {
                    showToast(R.string.toast_can_not_delete_space)
                }
                else {
                    CommonFetch.onDeleteInfo(mInfo!!.id)
                }
            }
        }
    }
}
