/*
 * Collects or confirms a mobile number and hands it to the code-verification route with the
 * current mode. The mode and number come from intent extras and decide the subtitle and whether
 * the number can be edited. The send button stays disabled until the text is 11 characters long.
 */
package com.wc.mobile.user.activity

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.resource.R
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.ActMobileCodeSendBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils

class ActMobileCodeSend : XActivity() {

    /**
     * Kept as MOBILE_LOGIN when the intent carries no extras.
     */
    private var mode = PageMode.MOBILE_LOGIN
    private var mobile: String = ""

    override val mBinding: ActMobileCodeSendBinding by binding(ActMobileCodeSendBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        val arguments: Bundle? = intent?.extras
        if (arguments != null) {
            LogUtils.d(TAG, "arguments: $arguments")
            // The NAME extra must hold the exact name of a PageMode constant.
            this.mode = PageMode.valueOf(arguments.getString(RouteParam.NAME, ""))
            this.mobile = arguments.getString(RouteParam.MOBILE, "")
        }
        // The fields are set before super.onCreate, so anything it starts sees the passed values.
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        // MOBILE_LOGIN and any other unlisted mode get an empty subtitle.
        mBinding.subTitle.text = when (mode) {
            PageMode.FORGET_PASSWORD -> getString(R.string.register_ok_mobile_edit_pwd)
            PageMode.EDIT_PASSWORD -> getString(R.string.register_ok_mobile_edit_pwd)
            PageMode.CANCEL_USER -> getString(R.string.register_ok_mobile_cancel_user)
            else -> ""
        }
        // Sending is only allowed once a full 11-digit mobile number is entered
        mBinding.etMobile.doAfterTextChanged {
            mBinding.btnSendCode.isEnabled = !it.isNullOrEmpty() && it.length == 11
        }
        // The watcher is attached first, so this prefill already sets the button state.
        mBinding.etMobile.setText(mobile)
        // Only FORGET_PASSWORD lets the user change the number.
        mBinding.etMobile.isEnabled = mode == PageMode.FORGET_PASSWORD
    }

    override fun onInitListener() {

        mBinding.btnSendCode.setOnDebouncedClickListener {
            // Sends the field's current text, not the passed mobile.
            Router.mobileCodeVerify(mode, mBinding.etMobile.text.toString()).start()
        }

    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden only in the one mode where the field is editable.
        if (mode == PageMode.FORGET_PASSWORD) {
            KeyboardUtils.hideSoftInput(mBinding.etMobile)
        }
    }

    override fun onInitState() {}

}
