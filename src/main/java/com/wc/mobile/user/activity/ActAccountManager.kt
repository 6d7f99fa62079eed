/*
 * Shows a list of saved logins and lets the user switch to another account or add a new one. On
 * start the activity asks VMAccountManager for the account list. The view model's ui LiveData
 * drives the page state view, and its data LiveData fills a two-type RecyclerView adapter.
 * DataLogin items render as account rows, and any other item renders as the add-account row.
 * Tapping a row either closes the screen, opens login, or asks the view model to change account
 * and closes in its callback.
 */
package com.wc.mobile.user.activity

import android.content.Context
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.resource.R
import com.wc.mobile.user.MultiItemType
import com.wc.mobile.user.Router
import com.wc.mobile.user.VHAccount
import com.wc.mobile.user.VHAccountAdd
import com.wc.mobile.user.databinding.ActAccountManagerBinding
import com.wc.mobile.user.databinding.ItemAccountAddBinding
import com.wc.mobile.user.databinding.ItemAccountBinding
import com.wc.mobile.user.vm.VMAccountManager
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

class ActAccountManager : XActivity() {
    override val mBinding by binding(ActAccountManagerBinding::inflate)

    val mVM: VMAccountManager by viewModels()

    /**
     * Typed as Any so DataLogin rows and the add row can share one list. Being lazy, it is first
     * created in onInitView.
     */
    val mAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>() {}
    }

    override fun onInitState() {
        super.onInitState()

        // The result is not returned here; it arrives through mVM.data, which onInitListener
        // observes.
        mVM.getAccountList()
    }

    override fun onInitListener() {
        super.onInitListener()

        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")

            mBinding.pageState.setState(it)
        }

        mVM.data.observe(this) {
            LogUtils.d(TAG, "observe, data: $it")

            // A null or empty list is ignored, so the adapter keeps whatever it last showed rather
            // than being cleared.
            if (!it.isNullOrEmpty()) {
                mAdapter.submitList(it)
            }
        }
    }

    override fun onInitView() {
        super.onInitView()

        mAdapter.apply {
            addItemType(itemViewType = MultiItemType.Account.id, listener = object :
                OnMultiItemAdapterListener<Any, VHAccount> {
                override fun onBind(
                    holder: VHAccount,
                    position: Int,
                    item: Any?
                ) {
                    // An item that is not a DataLogin leaves the holder unbound.
                    val account = item as? DataLogin ?: return
                    holder.vb.renderAccount(account)
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VHAccount {
                    val view = ItemAccountBinding.inflate(layoutInflater, parent, false)
                    return VHAccount(view)
                }
            })
            addItemType(
                itemViewType = MultiItemType.AccountAdd.id,
                listener = object : OnMultiItemAdapterListener<Any, VHAccountAdd> {
                    override fun onBind(
                        holder: VHAccountAdd,
                        position: Int,
                        item: Any?
                    ) {
                        holder.vb.renderAccountAdd()
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): VHAccountAdd {
                        val view = ItemAccountAddBinding.inflate(layoutInflater, parent, false)
                        return VHAccountAdd(view)
                    }
                })
            // The type is decided per item: a DataLogin maps to the Account id, and anything else,
            // including null, maps to the AccountAdd id. For example, a list of [login, login,
            // other] gives Account, Account, AccountAdd.
            onItemViewType { position, list ->
                val item = list[position]
                val itemType = if (item is DataLogin) MultiItemType.Account.id
                else MultiItemType.AccountAdd.id

                itemType
            }
        }

        mBinding.xRv.apply {
            layoutManager = LinearLayoutManager(this@ActAccountManager)
            adapter = mAdapter
        }
    }

    fun ItemAccountBinding.renderAccount(item: DataLogin) {
        root.setTitle(item.user.username)
        userPortrait.loadImage(item.user.portrait.toMediaUrl())
        // The signed-in account, matched by user_id against AppData.userId, gets a black title.
        // Every other account gets hint gray.
        if (AppData.userId == item.user.user_id) {
            root.setTitleColor(R.color.textBlack)
        } else {
            root.setTitleColor(R.color.textHintGray)
        }
        root.setOnDebouncedClickListener {
            // Tapping the current account just closes the screen. Another account with a null or
            // empty token shows a toast and opens login. Otherwise changeAccount runs, and finish
            // is called only from its callback.
            if (item.user.user_id == AppData.userId) {
                finish()
            } else {
                if (item.token.isNullOrEmpty()) {
                    val msg = getString(R.string.toast_logout)
                    showToast(msg)
                    Router.login("ACCOUNT_MANAGER").start()
                } else {
                    mVM.changeAccount(item) {
                        finish()
                    }
                }
            }
        }
    }

    fun ItemAccountAddBinding.renderAccountAdd() {
        root.setOnDebouncedClickListener {
            // The add row always opens login with the same argument used for the missing-token
            // case.
            Router.login("ACCOUNT_MANAGER").start()
        }
    }
}
