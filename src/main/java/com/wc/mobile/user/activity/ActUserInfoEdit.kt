/*
 * Reads the page mode and user id from the intent, then lets the base onCreate build the page.
 * onInitView shows the one input group for the mode, onInitListener wires its controls, and
 * onInitState observes VMSetting and starts the loads the mode needs. Values from the view model
 * fill the inputs, and every confirm button hands its input to VMSetting with finish as the
 * callback. In portrait mode a pager shows the portrait strings, and a picked photo goes back
 * through onActivityResult into the view model's list, whose changes refill the pager.
 */
package com.wc.mobile.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.resource.R
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.databinding.ActUserInfoEditBinding
import com.wc.mobile.user.databinding.ItemPortraitBinding
import com.wc.mobile.user.vm.VMSetting
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse

/**
 * 编辑资料: one part of the profile per mode (portrait, user name, signature, password).
 */
class ActUserInfoEdit : XActivity() {

    override val mBinding: ActUserInfoEditBinding by binding(ActUserInfoEditBinding::inflate)
    private val mVM: VMSetting by viewModels()

    /**
     * Defaults used when the intent has no extras: portrait mode and user id 0.
     */
    private var mode = PageMode.EDIT_PORTRAIT
    private var userId = 0

    /**
     * Request code for the photo picker; onActivityResult acts only on results that carry it.
     */
    private val REQUEST_PHOTO = 10087

    private class VHPortrait(val vb: ItemPortraitBinding) : RecyclerView.ViewHolder(vb.root)

    private val mAdapter = object : BaseQuickAdapter<String, VHPortrait>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHPortrait {
            return VHPortrait(ItemPortraitBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: VHPortrait, position: Int, item: String?) {
            holder.vb.portrait.loadImage(item.toMediaUrl())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // The NAME extra must be the exact name of a PageMode constant; valueOf throws for any
            // other string, and a missing extra becomes the empty string, which also throws.
            mode = PageMode.valueOf(it.getString(RouteParam.NAME).orEmpty())
            // Router.userInfoEdit sends the id as a String.
            userId = it.getString(RouteParam.USER_ID)?.toIntOrNull() ?: 0
        }
        // Mode and userId must be set before this call, because the base onCreate runs onInitView
        // and onInitState, which both read mode.
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        mBinding.run {
            topBar.setTitle(mode.title)
            // Each mode reveals one group; any mode not listed here, such as FORGET_PASSWORD or
            // EDIT_PASSWORD, gets the password group.
            when (mode) {
                PageMode.EDIT_PORTRAIT -> {
                    portraitViewPager.adapter = mAdapter
                    groupPortrait.visibility = View.VISIBLE
                }
                PageMode.EDIT_USERNAME -> {
                    etUserName.filters = arrayOf(AppData.userNameFilter, AppData.editLengthFilter(32))
                    groupUserName.visibility = View.VISIBLE
                }
                PageMode.EDIT_SIGNTURE -> groupSignature.visibility = View.VISIBLE
                else -> groupPassword.visibility = View.VISIBLE
            }
        }
    }

    override fun onInitListener() {
        mBinding.run {
            btnPortraitLeft.setOnDebouncedClickListener {
                portraitViewPager.currentItem = portraitViewPager.currentItem - 1
            }
            btnPortraitRight.setOnDebouncedClickListener {
                portraitViewPager.currentItem = portraitViewPager.currentItem + 1
            }
            btnPortraitPhoto.setOnDebouncedClickListener {
                XMatisse.from(this@ActUserInfoEdit)
                    .choose(MimeType.ofImage())
                    .maxSelectable(1)
                    .forResult(REQUEST_PHOTO)
            }
            btnPortraitOk.setOnDebouncedClickListener {
                // Nothing is sent when the list is empty or the pager index has no item.
                mAdapter.items.getOrNull(portraitViewPager.currentItem)?.let {
                    mVM.updatePortrait(it) { finish() }
                }
            }
            etUserName.doAfterTextChanged { s ->
                // ASCII characters count as half a character, as for space names.
                val length = s.toString().sumOf { if (it.code < 128) 0.5 else 1.0 }
                // For example, "ab中" sums to 0.5 + 0.5 + 1 = 2.0, so the count shows 2 and the
                // button is enabled; "abc" sums to 1.5, shows 1 and stays disabled. toInt
                // truncates, so 2.5 shows 2.
                userNameCount.text = getString(R.string.input_user_name_num_hint, length.toInt().toString())
                btnUserNameOk.isEnabled = length >= 2
            }
            btnUserNameOk.setOnDebouncedClickListener {
                mVM.updateUserName(etUserName.text.toString()) { finish() }
            }
            btnSignatureOk.setOnDebouncedClickListener {
                mVM.updateSignature(etSignature.text.toString()) { finish() }
            }
            passwordShow.setOnDebouncedClickListener {
                // isSelected means the password is shown as plain text; each click flips it and
                // swaps the transformation to match.
                it.isSelected = !it.isSelected
                etPassword.transformationMethod = if (it.isSelected) HideReturnsTransformationMethod.getInstance()
                else PasswordTransformationMethod.getInstance()
            }
            etPassword.doAfterTextChanged {
                // The same rule as the account login: at least 8 characters.
                btnPasswordOk.isEnabled = (it?.length ?: 0) >= 8
            }
            btnPasswordOk.setOnDebouncedClickListener {
                mVM.updatePassword(userId, etPassword.text.toString()) { finish() }
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.ui.observe(this) {
            mBinding.pageState.setState(it)
        }
        mVM.portraitList.observe(this) {
            // toList hands the adapter a new list rather than the view model's own object.
            mAdapter.submitList(it.toList())
        }
        mVM.userName.observe(this) {
            // setText here fires the doAfterTextChanged listener set in onInitListener, which ran
            // earlier, so the counter and the OK button follow the loaded name.
            mBinding.etUserName.setText(it)
        }
        mVM.signature.observe(this) {
            mBinding.etSignature.setText(it)
        }
        // Password modes load nothing; portrait mode loads the user info and also calls
        // getRandomPortrait; every other mode loads only the user info.
        when (mode) {
            PageMode.FORGET_PASSWORD, PageMode.EDIT_PASSWORD -> {}
            PageMode.EDIT_PORTRAIT -> {
                mVM.infoUserInfo()
                mVM.getRandomPortrait()
            }
            else -> mVM.infoUserInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick that returns data is used; with maxSelectable(1) only the first
        // result is taken, and nothing happens if there is none.
        if (requestCode == REQUEST_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // The photo takes the place of the portrait on show; updatePortrait uploads it.
            XMatisse.obtainItemResult(data).firstOrNull()?.let {
                mVM.addPortrait(mBinding.portraitViewPager.currentItem, it.path)
            }
        }
    }
}
