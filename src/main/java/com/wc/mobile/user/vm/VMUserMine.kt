/*
 * Holds the state of the current user's own profile screen and exposes the user record, that
 * user's first space entry and the page UI state as LiveData. Loading is a fixed chain:
 * infoUserInfo fetches the user and stores it in AppData, and only then does getSpaceList request
 * the space. onEvent keeps the cached user and AppData in step with edit events, clears everything
 * on logout and reloads on login.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataUser
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import com.calravio.core.utils.LogUtils

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class VMUserMine : XViewModel() {

    /**
     * ARouter fills this in init; while it is null, getSpaceList skips the space request.
     */
    @JvmField
    @Autowired
    var serviceInfo: ServiceInfo? = null

    /**
     * Starts in full-page loading so the screen shows a loader before the first response arrives.
     */
    override val _ui = MutableLiveData<XUiState>(XUiLoading.Page)

    private val _user = MutableLiveData<DataUser?>(null)
    val user: LiveData<DataUser?> get() = _user

    private val _space = MutableLiveData<DataInfo?>(null)
    val space: LiveData<DataInfo?> get() = _space

    init {
        // Runs the generated injector that sets serviceInfo, so this must happen before any load
        // reaches getSpaceList.
        ARouter.getInstance().inject(this)
    }

    fun infoUserInfo() {
        launchSupervisor {
            Api.infoUserInfo(userId = AppData.userId).onStart {
                // Only the first load shows the full-page loader; once a user is held, refreshes
                // pass XUiLoading.No instead.
                postUiLoading(if (_user.value == null) XUiLoading.Page else XUiLoading.No)
            }.catch {
                postUiError(it)
            }.collectLatest {
                // A null result means there is no user, so the space list is not requested.
                if (it == null) {
                    postUiNull()
                } else {
                    postUiHide()
                    // Caches the user globally and then publishes it; the space request follows
                    // only after a non-null user.
                    AppData.user = it
                    _user.postValue(it)
                    getSpaceList()
                }
            }
        }
    }

    private fun getSpaceList() {
        launchSupervisor {
            serviceInfo?.infoSpaceListByMine()?.let {
                it.catch {
                    postUiError(it)
                }.collectLatest {
                    // Keeps only the first entry of universal_contents, so a null response or an
                    // empty list posts null.
                    _space.postValue(it?.universal_contents?.firstOrNull())
                }
            }
        }
    }

    /**
     * Each edit event changes one field of the current user, mirrors it into AppData and reposts
     * it. The event is dropped if no user is loaded, and an arg0 of the wrong type matches no
     * branch.
     */
    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        if (e.code == AppCommon.CODE_UPDATE_USER_PORTRAIT && e.arg0 is String) {
            _user.value?.let {
                // This mutates the instance already held by _user, so observers get the same
                // object with a changed field.
                it.portrait = e.arg0 as String
                AppData.user = it
                _user.postValue(it)
            }
        } else
            if (e.code == AppCommon.CODE_UPDATE_USER_NAME && e.arg0 is String) {
                _user.value?.let {
                    it.username = e.arg0 as String
                    AppData.user = it
                    _user.postValue(it)
                }
            } else
                if (e.code == AppCommon.CODE_UPDATE_USER_SIGNATURE && e.arg0 is String) {
                    _user.value?.let {
                        it.signature = e.arg0 as String
                        AppData.user = it
                        _user.postValue(it)
                    }
                } else
                    if (e.code == AppCommon.CODE_UPDATE_USER_LIKE_VISIBLE && e.arg0 is Boolean) {
                        _user.value?.let {
                            it.like_visible = e.arg0 as Boolean
                            AppData.user = it
                            _user.postValue(it)
                        }
                    } else
                        if (e.code == AppCommon.CODE_UPDATE_USER_GENDER && e.arg0 is Int) {
                            _user.value?.let {
                                it.gender = e.arg0 as Int
                                AppData.user = it
                                _user.postValue(it)
                            }
                        } else if (e.code == AppCommon.CODE_UPDATE_SPACE && e.arg0 is Int) {
                            // only reload when the update concerns the current user
                            if (e.arg0 != _user.value?.user_id) {
                                LogUtils.w(TAG, "CODE_UPDATE_SPACE fail, user_id is diff")
                            } else {
                                getSpaceList()
                            }
                        } else if (e.code == AppCommon.CODE_LOGOUT) {
                            // Logout clears both user and space and sets the page state through
                            // postUiNull with full-page loading.
                            _user.postValue(null)
                            _space.postValue(null)
                            postUiNull(XUiLoading.Page)
                        } else if (e.code == AppCommon.CODE_LOGIN) {
                            // Because logout cleared _user, this reload shows the full-page loader
                            // again.
                            infoUserInfo()
                        }
    }
}
