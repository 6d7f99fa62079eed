/*
 * Builds the account list for observers and switches the logged-in account; changeAccount logs in
 * through AppData and posts CODE_LOGIN, which onEvent answers by republishing the list.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataLogin
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VMAccountManager : XViewModel() {
    private val _data = MutableLiveData<List<Any>>()
    val data: LiveData<List<Any>> get() = _data

    fun getAccountList() {
        val list = ArrayList<Any>()
        // When accountList is null, the published list holds only the trailing 0.
        AppData.accountList?.let { list.addAll(it) }
        // The 0 is always the last element, so the list is never empty and mixes accounts with an
        // Int, hence List<Any>.
        list.add(0)
        _data.postValue(list)
    }

    fun changeAccount(it: DataLogin, ok: () -> Unit = {}) {
        viewModelScope.launch {
            postUiLoading(XUiLoading.Dialog())
            AppData.login(it)
            postEvent(AppCommon.CODE_LOGIN)

            // Keeps the loading dialog on screen for 800 ms before hiding it, and ok runs only
            // after that.
            delay(800)
            postUiHide()

            ok()
        }
    }

    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        // The CODE_LOGIN posted by changeAccount itself also lands here and rebuilds the list.
        if (e.code == AppCommon.CODE_LOGIN) {
            getAccountList()
        }
    }
}
