/*
 * Loads the profile for the user id held in the view model and exposes it as LiveData, with
 * page-level UI state that starts as full-page loading. Call setMUserId before infoUserInfo;
 * otherwise the request uses the default id 0.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.data.DataUser
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMUser : XViewModel() {
    private var mUserId: Int = 0
    override val _ui: MutableLiveData<XUiState> = MutableLiveData(XUiLoading.Page)

    private val _user = MutableLiveData<DataUser>()
    val user: LiveData<DataUser> get() = _user


    fun setMUserId(userId: Int) {
        mUserId = userId
    }

    fun getMUserId() = mUserId

    /**
     * 个人或者其他用户信息
     */
    fun infoUserInfo() {
        launchSupervisor {
            Api.infoUserInfo(mUserId)
                .onStart { postUiLoading(XUiLoading.Page) }
                .catch { postUiError(it) }
                .collectLatest {
                    // A null body shows the empty-page state and leaves user at its previous
                    // value, so observers get no new data.
                    if (null == it) {
                        postUiNull(XUiLoading.Page)
                        return@collectLatest
                    }

                    postUiHide()
                    _user.postValue(it)
                }
        }
    }


}
