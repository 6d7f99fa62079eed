/*
 * Lets the user type a space name. The weighted length is shown live, and OK needs at least 2
 * units and rejects names made only of digits. Without an incoming name, OK opens the publish
 * screen with the typed name. With one, OK returns the new name to the caller under
 * CODE_SPACE_NAME. Either way the screen then closes.
 */
package com.wc.mobile.info.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.info.Router
import com.wc.mobile.info.databinding.ActSpaceNameBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActSpaceName : XActivity() {
    override val mBinding by binding(ActSpaceNameBinding::inflate)

    /**
     * Stays empty when no name was passed; whether it is empty picks publish over returning a
     * result.
     */
    private var spaceName: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            spaceName = it.getString(RouteParam.NAME, "")
        }

        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
    }

    override fun onInitListener() {
        mBinding.run {
            // Edits go through the name filter and a length filter set to 32.
            etName.filters = arrayOf(AppData.userNameFilter, AppData.editLengthFilter(32))
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // ASCII characters count as half a character
                    val chars = s.toString().toCharArray()
                    var length = 0.0f
                    for (i in chars.indices) {
                        length += if (chars[i].code < 128) 0.5f else 1f
                    }
                    // For example, "ab中" is 0.5 + 0.5 + 1 = 2.0, shows 2 and enables OK, while
                    // "abc" is 1.5, shows 1 after truncation and leaves OK disabled.
                    nameCount.text = resources.getString(R.string.input_user_name_num_hint, length.toInt().toString())

                    btnOk.isEnabled = length >= 2
                }
            })
            btnOk.setOnDebouncedClickListener {
                // Only spaces are trimmed, so "  123 " becomes "123". It matches, shows the toast
                // and keeps the screen open.
                if (etName.text.toString().trim(' ').matches(Regex("\\d+"))) {
                    showToast(R.string.toast_space_name)
                    return@setOnDebouncedClickListener
                }

                if (spaceName.isNullOrEmpty()) {
                    // The untrimmed text is passed on.
                    Router.spacePublish(etName.text.toString()).start()
                } else {
                    val data = Intent()
                    data.putExtra(AppCommon.CODE_SPACE_NAME, etName.text.toString())
                    setResult(RESULT_OK, data)
                }
                finish()
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        // If the watcher from onInitListener is already attached, setting the text updates the
        // count and OK state for the passed name.
        mBinding.etName.setText(spaceName)
    }
}
