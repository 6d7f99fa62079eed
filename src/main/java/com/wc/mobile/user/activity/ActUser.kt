/*
 * Shows a user's profile screen. The user id from the launching intent goes to VMUser before the
 * base setup runs. VMUser's user and ui LiveData then fill the portrait, name, signature and like
 * item, and set the page state. Both observers are attached before infoUserInfo() is called, so
 * the loaded result reaches the views. Tapping the signature opens it in a dialog, and tapping the
 * like item goes through the ServiceInfo route service.
 */
package com.wc.mobile.user.activity

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.user.databinding.ActUserBinding
import com.wc.mobile.user.dialog.DialogUserSignature
import com.wc.mobile.user.vm.VMUser
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

/**
 * 用户信息
 */
class ActUser: XActivity() {

    override val mBinding by binding(ActUserBinding::inflate)

    private val mVM by viewModels<VMUser>()

    override fun onInitView() {
        // A missing id becomes 0, and a value whose text is not an integer makes toInt() throw
        // NumberFormatException.
        intent.extras?.let { bundle ->
            mVM.setMUserId(bundle[RouteParam.USER_ID]?.toString()?.toInt() ?: 0)
        }
        super.onInitView()
    }

    override fun onInitListener() {
        super.onInitListener()
        mBinding.run {
            topBarBtnBack.setOnDebouncedClickListener { finish() }
            signature.setOnDebouncedClickListener {
                // No dialog opens until a user has loaded, and none opens when the signature is
                // null, because return@let skips the show call.
                mVM.user.value?.let {
                    DialogUserSignature(it.signature ?: return@let)
                        .show(supportFragmentManager)
                }
            }
            itemLike.setOnDebouncedClickListener {
                // The shown user's id is sent with type 3, and start() runs only when
                // routeInfoRecord returns a non-null value.
                ARouter.getInstance()
                    .navigation(ServiceInfo::class.java)
                    .routeInfoRecord(mVM.getMUserId(), 3)
                    ?.start()
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.user.observe(this) {
            LogUtils.d(TAG, "observe user: $it")
            // A null user leaves the views as they were.
            it?.let { user ->
                mBinding.run {
                    portrait.loadImage(user.portrait.toMediaUrl())
                    userName.text = user.username
                    signature.text = user.signature
                    itemLike.isVisible = user.like_visible
                }
            }
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe ui: $it")
            mBinding.pageState.setState(it)
        }
        // The load is requested only after both observers are attached.
        mVM.infoUserInfo()
    }
}
