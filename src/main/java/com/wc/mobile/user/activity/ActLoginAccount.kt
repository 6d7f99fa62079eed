/*
 * Runs the password sign-in screen on the shared login layout, prefilled with an account from the
 * launch extras. Edits to either field decide whether login is enabled. Login also needs the
 * agreement toggle; once it is on, both fields go to the view model, whose callback opens the main
 * route. The view model's ui stream drives the page state view, and a keyboard listener shows or
 * hides the slogan.
 */
package com.wc.mobile.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActLoginBinding
import com.wc.mobile.user.dialog.DialogPrivacyTip
import com.wc.mobile.user.vm.VMLogin
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils

class ActLoginAccount : XActivity() {
    override val mBinding: ActLoginBinding by binding(this, ActLoginBinding::inflate)

    /**
     * Used by the login click and by onInitState; the viewModels delegate creates it lazily on
     * first access.
     */
    val mVM by viewModels<VMLogin>()
    private var account: String? = null
    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // With no extras, account and from stay null, so the setText in onInitView leaves
        // etAccount empty.
        intent.extras?.let {
            LogUtils.d(TAG, "arguments: $it")
            account = it.getString(RouteParam.ACCOUNT)
            from = it.getString(RouteParam.FROM)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        mBinding.let { mBinding ->
            mBinding.etAccount.setText(account)
            mBinding.groupLoginAccount.visibility = View.VISIBLE
            mBinding.tvUserProtocolPrivacy.renderUserProtocolPrivacy()
        }
    }

    override fun onInitListener() {
        mBinding.let { mBinding ->
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // One watcher serves both fields, so an edit to either one re-checks both.
                    // Login is enabled only for a non-empty account and a password of at least 8
                    // characters: account "a" with a 7-character password stays disabled, and an
                    // 8th character enables it.
                    mBinding.btnLogin.isEnabled = mBinding.etAccount.text.isNotEmpty() && this@ActLoginAccount.mBinding.etPwd.text.length >= 8
                }

            }
            mBinding.etAccount.addTextChangedListener(watcher)
            mBinding.etPwd.addTextChangedListener(watcher)
            mBinding.btnBack.setOnDebouncedClickListener {
                finish()
            }
            mBinding.btnForgetPwd.setOnDebouncedClickListener {
                Router.mobileCodeSend(PageMode.FORGET_PASSWORD, "").start()
            }
            mBinding.btnAgree.setOnDebouncedClickListener {
                it.isSelected = !it.isSelected
            }
            mBinding.btnLogin.setOnDebouncedClickListener {
                // Without agreement, the dialog's init callback selects the toggle and replays
                // this click, which then takes the else branch.
                if (!mBinding.btnAgree.isSelected) {
                    DialogPrivacyTip().init {
                        mBinding.btnAgree.isSelected = true
                        mBinding.btnLogin.performClick()
                    }.show(supportFragmentManager)
                }else{
                    // The field text is sent as typed, without trimming; the trailing lambda
                    // routes to main with offAll when the view model invokes it.
                    mVM.authSigninAccount(
                            mBinding.etAccount.text.toString(),
                            mBinding.etPwd.text.toString()
                    ) {
                        CommonRouter.main().offAll()
                    }
                }
            }
            mBinding.btnToMobile.setOnDebouncedClickListener {
                finish()
            }

        }
    }

    override fun onInitState() {
        super.onInitState()
        // The observer is bound to this activity's lifecycle; each ui value is logged and passed
        // to pageState.
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.pageState.setState(it)
        }
    }

    override fun onStart() {
        super.onStart()
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            LogUtils.d(TAG, "onSoftInputChanged: $height")
            // Reported heights above 48 count as the keyboard being shown: 0 keeps the slogan
            // visible, and 600 hides it.
            mBinding.ivSlogan.visibility = if (height > 48) View.GONE else View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears focus from etMobile, hides the keyboard for it, and removes the listener that
        // onStart registered.
        mBinding.etMobile.clearFocus()
        KeyboardUtils.hideSoftInput(mBinding.etMobile)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
