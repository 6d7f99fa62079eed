/*
 * Runs the phone-number entry screen on the same login layout, showing its mobile group. The
 * send-code button is enabled only for an 11-character number. Like account login, it requires the
 * agreement toggle and replays itself after the privacy dialog sets it. Sending opens code
 * verification in the page mode taken from the NAME extra, and the account button opens password
 * login carrying the typed number.
 */
package com.wc.mobile.user.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActLoginBinding
import com.wc.mobile.user.dialog.DialogPrivacyTip
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils

class ActLoginMobile : XActivity() {
    override val mBinding: ActLoginBinding by binding(this, ActLoginBinding::inflate)

    override fun onInitView() {
        mBinding.let { mBinding ->
            mBinding.groupLoginMobile.visibility = View.VISIBLE
            mBinding.tvUserProtocolPrivacy.renderUserProtocolPrivacy()
        }
    }

    override fun onInitListener() {
        mBinding.let { mBinding ->
            mBinding.etMobile.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Exactly 11 characters enables the button: 10 or 12 disable it, and a null
                    // Editable counts as invalid.
                    mBinding.btnSendCode.isEnabled = s != null && s.length == 11
                }
            })
            mBinding.btnBack.setOnDebouncedClickListener {
                finish()
            }
            mBinding.btnAgree.setOnDebouncedClickListener {
                it.isSelected = !it.isSelected
            }
            mBinding.btnSendCode.setOnDebouncedClickListener {
                if (!mBinding.btnAgree.isSelected) {
                    DialogPrivacyTip().init {
                        mBinding.btnAgree.isSelected = true
                        mBinding.btnSendCode.performClick()
                    }.show(supportFragmentManager)
                } else {
                    // NAME selects the PageMode and defaults to MOBILE_LOGIN when absent; a string
                    // that matches no constant makes valueOf throw IllegalArgumentException.
                    Router.mobileCodeVerify(
                            PageMode.valueOf(intent.getStringExtra(RouteParam.NAME) ?: PageMode.MOBILE_LOGIN.name),
                            mBinding.etMobile.text.toString()
                    ).start()
                }
            }
            mBinding.btnToAccount.setOnDebouncedClickListener {
                // The typed number becomes the account that ActLoginAccount prefills, and this
                // route string becomes its from extra.
                Router.loginAccount(mBinding.etMobile.text.toString(), "/user/login/mobile").start()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            LogUtils.d(TAG, "onSoftInputChanged: $height")
            // Uses the same threshold of 48 as the account screen: larger reported heights hide
            // the slogan.
            mBinding.ivSlogan.visibility = if (height > 48) View.GONE else View.VISIBLE
        }

    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy here, and it removes the keyboard listener added in
        // onStart.
        mBinding.etMobile.clearFocus()
        KeyboardUtils.hideSoftInput(window)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    /**
     * Left empty and, unlike ActLoginAccount, does not call super.onInitState, since this screen
     * observes no view model.
     */
    override fun onInitState() {
    }
}
