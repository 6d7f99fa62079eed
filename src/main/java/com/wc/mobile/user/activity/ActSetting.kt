/*
 * A settings screen where each row opens another page through Router. Logout goes through a
 * warning dialog before the view model is asked to log out. Click handling is wired in
 * onInitListener, while onInitView and onInitState do nothing. onResume refreshes the account
 * row's subtitle from the current user data.
 */
package com.wc.mobile.user.activity

import androidx.activity.viewModels
import com.wc.mobile.core.common.AppData
import com.wc.mobile.resource.R
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActSettingBinding
import com.wc.mobile.user.vm.VMSetting
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XDialogWarning
import com.wc.mobile.widget.binding

class ActSetting : XActivity() {

    override val mBinding: ActSettingBinding by binding(ActSettingBinding::inflate)
    private val vm: VMSetting by viewModels()

    override fun onInitView() {

    }

    override fun onInitListener() {
        mBinding.itemAccountManager.setOnDebouncedClickListener {
            Router.settingAccountManager().start()
        }
        mBinding.itemAccountSecurity.setOnDebouncedClickListener {
            Router.settingCommon(PageMode.ACCOUNT).start()
        }
        mBinding.itemPrivacyManager.setOnDebouncedClickListener {
            Router.settingCommon(PageMode.YINSIMANAGER).start()
        }
        mBinding.itemAbout.setOnDebouncedClickListener {
            Router.settingCommon(PageMode.ABOUT).start()
        }
        // The view model's logout runs only from the dialog's confirm callback, so tapping this
        // row alone never logs the user out.
        mBinding.itemLogout.setOnDebouncedClickListener {
            XDialogWarning().init(
                resources.getString(R.string.title_dialog_logout),
                resources.getString(R.string.tip_logout),
                resources.getString(R.string.btn_confirm_exit),
                resources.getString(R.string.btn_cancel),
                onClickOk = {
                    vm.logout()
                }
            ).show(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once at setup, so the subtitle shows whatever
        // AppData.user holds each time the screen comes back. With no user, it shows the generic
        // account-manager text.
        mBinding.itemAccountManager.setSubTitle(AppData.user?.username ?: getString(R.string.text_account_manager_sub))
    }

    override fun onInitState() {

    }
}
