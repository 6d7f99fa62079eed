/*
 * A settings screen that shows one section, chosen by a page mode passed in the launch extras, and
 * sends taps to editors, a gender dialog, web pages or an app event. The mode is read before
 * super.onCreate, so it is already set for any setup the base class runs from there. The view
 * model feeds page state, user fields, the like-visibility flag and a version hint through
 * LiveData observed in onInitState. Gender and like-visibility changes are written back through
 * the same view model.
 */
package com.wc.mobile.user.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.common.toUserGender
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActSettingCommonBinding
import com.wc.mobile.user.dialog.DialogUserGender
import com.wc.mobile.user.vm.VMSetting
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.postEvent

class ActSettingCommon : XActivity() {
    override val mBinding: ActSettingCommonBinding by binding(ActSettingCommonBinding::inflate)
    private val mVM: VMSetting by viewModels()

    /**
     * Used when the launch intent has no extras.
     */
    private var mode = PageMode.USER

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // A missing NAME becomes an empty string, and valueOf throws IllegalArgumentException
            // for any string that is not a PageMode constant name.
            mode = PageMode.valueOf(it.getString(RouteParam.NAME).orEmpty())
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        mBinding.run {
            topBar.setTitle(mode.title)

            // Each mode reveals at most one group; modes outside these four show no group, only
            // the title.
            when (mode) {
                PageMode.USER -> groupUserInfo.visibility = View.VISIBLE
                PageMode.ACCOUNT -> {
                    // The mobile number comes straight from AppData and is filled in only in
                    // account mode.
                    itemMobile.setArrowValue(AppData.mobile)
                    groupAccount.visibility = View.VISIBLE
                }

                PageMode.YINSIMANAGER -> groupPrivacy.visibility = View.VISIBLE
                PageMode.ABOUT -> groupAbout.visibility = View.VISIBLE
                else -> {}
            }

        }
    }

    override fun onInitListener() {
        mBinding.run {
            itemUserPortrait.setOnDebouncedClickListener {
                Router.userInfoEdit(PageMode.EDIT_PORTRAIT, AppData.userId).start()
            }
            itemUserName.setOnDebouncedClickListener {
                Router.userInfoEdit(PageMode.EDIT_USERNAME, AppData.userId).start()
            }
            itemSignature.setOnDebouncedClickListener {
                Router.userInfoEdit(PageMode.EDIT_SIGNTURE, AppData.userId).start()
            }
            itemGender.setOnDebouncedClickListener {
                DialogUserGender().init {
                    mVM.updateGender(it) {}
                }.show(supportFragmentManager)
            }
            itemMobile.setOnDebouncedClickListener {

            }
            itemAccountPwd.setOnDebouncedClickListener {
                Router.mobileCodeSend(PageMode.EDIT_PASSWORD, AppData.mobile).start()
            }
            itemCancelUser.setOnDebouncedClickListener {
                Router.settingUserCancel().start()
            }
            itemLike.setOnDebouncedClickListener {
                // The switch is flipped locally first and the new value is then sent, so the view
                // updates at once; the likeVisible observer can later set it again from view model
                // data.
                itemLikeSwitch.isChecked = itemLikeSwitch.isChecked.not()
                mVM.updateLikeVisible(itemLikeSwitch.isChecked)
            }
            itemAbout.setOnDebouncedClickListener {
                // Tries an external viewer first; if startActivity throws, for example when no app
                // handles the VIEW intent, the same page opens in the in-app web view.
                try {
                    startActivity(Intent("android.intent.action.VIEW").apply {
                        data = Uri.parse(AppCommon.HTML_ABOUT)
                    })
                } catch (e: Exception) {
                    CommonRouter.webInternal(AppCommon.HTML_ABOUT).start()
                }
            }
            itemUserAgreement.setOnDebouncedClickListener {
                CommonRouter.webInternal(AppCommon.HTML_AGGRE).start()
            }
            itemPrivacyPolicy.setOnDebouncedClickListener {
                CommonRouter.webInternal(AppCommon.HTML_PRIVACY).start()
            }
            itemUserReport.setOnDebouncedClickListener {
                Router.report().start()
            }
            itemVersionUpdate.setOnDebouncedClickListener {
                // Posts an event code instead of navigating, so the version check is handled by
                // whichever component receives that event.
                postEvent(AppCommon.CODE_APP_VERSION)
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.ui.observe(this) {
            mBinding.pageState.setState(it)
        }
        mVM.portrait.observe(this) {
            mBinding.userPortrait.loadImage(it.toMediaUrl())
        }
        mVM.userName.observe(this) {
            mBinding.itemUserName.setArrowValue(it)
        }
        mVM.signature.observe(this) {
            mBinding.itemSignature.setArrowValue(it)
        }
        mVM.gender.observe(this) {
            mBinding.itemGender.setArrowValue(it.toUserGender())
        }
        mVM.likeVisible.observe(this) {
            // A null value counts as unchecked.
            mBinding.itemLikeSwitch.isChecked = it == true
        }
        mVM.version.observe(this) {
            val info = packageManager.getPackageInfo(packageName, 0)
            // The view model's versionHint wins; when the value or its hint is null, the installed
            // package's versionName is shown.
            mBinding.itemVersionUpdate.setArrowValue(it?.versionHint ?: info.versionName!!)
        }
        // Issued after every observer is attached, so the loaded values reach the views.
        mVM.infoUserInfo()
    }
}
