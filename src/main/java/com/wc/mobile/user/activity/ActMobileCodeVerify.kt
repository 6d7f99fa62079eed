/*
 * Verifies a mobile number with a four-digit SMS code and routes on by page mode once the code is
 * accepted. Mode and number come from intent extras. Each edit to etCode is mirrored into four
 * digit views, and a fourth character triggers authMobileCode, whose callback reaches toPage. The
 * send button disables itself, starts a countdown on the shared counter flow and requests a
 * message. The counter collector relabels the button and re-enables it at zero. onInitState clicks
 * the button once, so the first code is sent without user action.
 */
package com.wc.mobile.user.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.launchOnLifecycleStarted
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.resource.R
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActMobileCodeVerifyBinding
import com.wc.mobile.user.vm.VMMobileCode
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ActMobileCodeVerify : XActivity() {

    override val mBinding: ActMobileCodeVerifyBinding by binding(ActMobileCodeVerifyBinding::inflate)
    internal val mVM: VMMobileCode by viewModels()

    /**
     * Stays MOBILE_LOGIN only when the activity has no extras at all.
     */
    internal var mode: PageMode = PageMode.MOBILE_LOGIN
    internal var mobile: String = ""

    private val COUNTER_TIME = 60
    /**
     * Holds 60 before any countdown, so the label starts at "60".
     */
    private var counter = MutableStateFlow(COUNTER_TIME)

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.apply {
            // The NAME extra must be an exact PageMode constant name, otherwise valueOf throws
            // IllegalArgumentException.
            mode = PageMode.valueOf(getString(RouteParam.NAME, ""))
            mobile = getString(RouteParam.MOBILE, "")
            LogUtils.d(TAG, "arguments: $mode, $mobile")
        }
        // Extras are parsed before super.onCreate so mode and mobile are set before the base class
        // runs.
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        mBinding.textMobile.text = HtmlCompat.fromHtml(
            getString(R.string.mobile_code_send_ok, "<font color=\"#00A4FF\">$mobile</font>"),
            HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
        )
    }

    override fun onInitListener() {
        mBinding.apply {
            etCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Slot i shows character i or is cleared, so "12" fills code0 and code1 and blanks
                // the rest.
                override fun afterTextChanged(s: Editable) {
                    if (s.length >= 1) {
                        code0.text = s[0].toString()
                    } else {
                        code0.text = ""
                    }
                    if (s.length >= 2) {
                        code1.text = s[1].toString()
                    } else {
                        code1.text = ""
                    }
                    if (s.length >= 3) {
                        code2.text = s[2].toString()
                    } else {
                        code2.text = ""
                    }
                    if (s.length >= 4) {
                        code3.text = s[3].toString()
                        // Fires on every edit that leaves four or more characters, so further
                        // edits send the code again.
                        mVM.authMobileCode(mode.name, mobile, s.toString()) {
                            toPage(it)
                        }
                    } else {
                        code3.text = ""
                    }
                }
            })

            btnSendCode.setOnDebouncedClickListener {
                // Stays disabled until the counter collector sees zero.
                it.isEnabled = false
                startCountDown()
                mVM.authMobileMsg(mobile)
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.pageState.setState(it)
        }
        launchOnLifecycleStarted {
            counter.collectLatest {
                mBinding.btnSendCode.text = getString(
                    R.string.mobile_code_sen_try,
                    if (it <= 0) "" else it.toString()
                )
                // At zero the number argument is empty and the button is enabled again.
                if (it <= 0) {
                    mBinding.btnSendCode.isEnabled = true
                }
            }
        }
        // Goes through the debounced listener, which disables the button, starts the countdown and
        // sends the first message.
        mBinding.btnSendCode.performClick()
    }

    private fun startCountDown() {
        // Emits 60 down to 0, which is 61 values one second apart. The job belongs to
        // lifecycleScope and ends when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            (COUNTER_TIME downTo 0).forEach {
                counter.value = it
                delay(1000)
            }
        }
    }

    /**
     * Only the password modes use userId, with null sent as 0. Modes outside the list simply
     * finish.
     */
    fun toPage(userId: Int?) {
        when (mode) {
            PageMode.MOBILE_LOGIN -> {
                CommonRouter.main().offAll()
            }
            PageMode.FORGET_PASSWORD,
            PageMode.EDIT_PASSWORD -> {
                Router.userInfoEdit(mode, userId ?: 0).start()
            }
            PageMode.CANCEL_USER -> {
                Router.setting().offAll()
            }
            PageMode.ACCOUNT_MANAGER -> {
                Router.settingAccountManager().offAll()
            }
            else -> {}
        }
        finish()
    }

    override fun onStart() {
        super.onStart()

        // Focuses the input field on every start so typed digits go to it.
        mBinding.etCode.requestFocus()
    }
}
