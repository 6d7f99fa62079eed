/*
 * Backs a profile settings screen by keeping the signed-in user's portrait, name, signature,
 * gender, like visibility and version in LiveData, with infoUserInfo filling them from AppData.
 * Each edit method runs an Api flow inside launchSupervisor, shows loading through onStart and
 * sends failures to postUiError. On success an edit posts an XEvent instead of writing its field.
 * onEvent takes those events and updates the matching LiveData. The edit methods for name,
 * portrait, signature, gender and like visibility return early when the new value equals the
 * current one.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.XEvent
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApi
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.resource.R
import com.wc.mobile.user.Api
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.XViewModel
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.LogUtils
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class VMSetting : XViewModel() {

    /**
     * Written by infoUserInfo and by CODE_UPDATE_USER_PORTRAIT events; updatePortrait compares its
     * argument against this value.
     */
    private val _portrait = MutableLiveData<String>("")
    val portrait: LiveData<String> get() = _portrait

    /**
     * Starts as an ArrayList, which is the type addPortrait casts the current value to.
     */
    private val _portraitList = MutableLiveData<List<String>>(ArrayList())
    val portraitList: LiveData<List<String>> get() = _portraitList

    /**
     * Inserts into the current list in place and posts that same instance again. ArrayList.add
     * needs index in 0..size, so a list of three keys accepts 0 through 3.
     */
    fun addPortrait(index: Int, t: String) {
        _portraitList.value?.let {
            (it as ArrayList<String>).add(index, t)
            _portraitList.postValue(it)
        }
    }

    private val _userName = MutableLiveData<String>("")
    val userName: LiveData<String> get() = _userName

    private val _signature = MutableLiveData<String>("")
    val signature: LiveData<String> get() = _signature

    /**
     * Nullable and starting at 0, so updateGender(0) sends nothing until a different value has
     * been posted.
     */
    private val _gender = MutableLiveData<Int?>(0)
    val gender: LiveData<Int?> get() = _gender

    /**
     * Internal, so other code in the module can write the field directly.
     */
    internal val _likeVisible = MutableLiveData<Boolean?>(false)
    val likeVisible: LiveData<Boolean?> get() = _likeVisible

    private val _version = MutableLiveData<DataVersion?>(null)
    val version: LiveData<DataVersion?> get() = _version

    /**
     * With no user in AppData, the page error is set synchronously through _ui.value and no field
     * is touched. Otherwise each field is posted, and observers receive the values later on the
     * main thread.
     */
    fun infoUserInfo() {
        val userInfo = AppData.user ?: run {
            _ui.value = XUiState.Error(XUiLoading.Page)
            return
        }
        LogUtils.d(TAG, "infoUserInfo: ${userInfo.hashCode()}, $userInfo")
        _portrait.postValue(userInfo.portrait)
        _userName.postValue(userInfo.username)
        _signature.postValue(userInfo.signature)
        _gender.postValue(userInfo.gender)
        _likeVisible.postValue(userInfo.like_visible)
        _version.postValue(AppData.version)
    }

    /**
     * 登出
     */
    fun logout() {
        // If logout yields another account, that account is logged in and CODE_LOGIN is sent;
        // otherwise CODE_LOGOUT is sent. Either way the app routes back to main.
        AppData.logout()?.let {
            AppData.login(it)
            postEvent(AppCommon.CODE_LOGIN)
        } ?: let {
            postEvent(AppCommon.CODE_LOGOUT)
        }
        // Runs after either branch, so main is opened whether or not another account was logged
        // in.
        CommonRouter.main().offAll()
    }

    /**
     * 随机头像
     */
    fun getRandomPortrait() {
        launchSupervisor {
            Api.getListAvatar()
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postUiHide()
                    it?.file?.let { files ->
                        val keys = files.map { item -> item.key }.shuffled()
                        _portraitList.postValue(keys as ArrayList<String>)
                        postEvent(AppCommon.CODE_UPDATE_USER_NAME, userName)
                    }
                }
        }
    }

    fun updateUserName(userName: String, ok: () -> Unit) {
        // An unchanged name sends no request; _userName itself changes only when onEvent receives
        // CODE_UPDATE_USER_NAME with a String.
        if (_userName.value == userName) return
        launchSupervisor {
            Api.userInformationEditUserName(userName)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postEvent(AppCommon.CODE_UPDATE_USER_NAME, userName)
                    ok()
                }
        }
    }

    fun updatePortrait(portrait: String, ok: () -> Unit) {
        if (_portrait.value == portrait) return
        launchSupervisor {
            // local paths are uploaded first, anything else is used as is
            (if (portrait.startsWith("/")) CommonApi.uploadMedia("avatar", File(portrait)) else flow<String> {
                emit(portrait)
            })
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .flatMapConcat {
                    // The uploaded URL, or the unchanged string, becomes portrait.
                    Api.userInformationEdit(portrait = it)
                }
                .collectLatest {
                    postEvent(AppCommon.CODE_UPDATE_USER_PORTRAIT, portrait)
                    ok()
                }
        }
    }

    fun updateSignature(signature: String, ok: () -> Unit) {
        if (_signature.value == signature) return
        launchSupervisor {
            Api.userInformationEdit(signature = signature)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postEvent(AppCommon.CODE_UPDATE_USER_SIGNATURE, signature)
                    ok()
                }
        }
    }

    fun updateGender(gender: Int, ok: () -> Unit) {
        if (_gender.value == gender) return
        launchSupervisor {
            // The API takes gender as a string, so 1 is sent as "1".
            Api.userInformationEdit(gender = gender.toString())
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    postUiHide()
                    postEvent(AppCommon.CODE_UPDATE_USER_GENDER, gender)
                    ok()
                }
        }
    }

    /**
     * No equality check here, so every call sends the request. Success shows a toast rather than
     * posting an event.
     */
    fun updatePassword(userId: Int, password: String, ok: () -> Unit) {
        launchSupervisor {
            Api.setPassword(userId, password)
                .onStart { postUiLoading(XUiLoading.Dialog()) }
                .catch { postUiError(it) }
                .collectLatest {
                    showToast(R.string.toast_password_edit_ok)
                    ok()
                }
        }
    }

    fun updateLikeVisible(isVisible: Boolean) {
        if (_likeVisible.value == isVisible) return
        launchSupervisor {
            Api.setUserLikeVisible(isVisible)
                .onStart { postUiLoading(XUiLoading.No) }
                .catch { postUiError(it) }
                .collectLatest {
                    // Written directly, because onEvent has no branch for
                    // CODE_UPDATE_USER_LIKE_VISIBLE.
                    _likeVisible.postValue(isVisible)
                    postEvent(AppCommon.CODE_UPDATE_USER_LIKE_VISIBLE, isVisible)
                }
        }
    }

    /**
     * The base handler runs first. Each branch needs both the code and the argument's type to
     * match, so a gender event carrying the String "1" changes nothing.
     */
    override fun onEvent(e: XEvent) {
        super.onEvent(e)
        val arg = e.arg0
        when {
            e.code == AppCommon.CODE_UPDATE_USER_PORTRAIT && arg is String -> {
                _portrait.postValue(arg)
            }
            e.code == AppCommon.CODE_UPDATE_USER_NAME && arg is String -> {
                _userName.postValue(arg)
            }
            e.code == AppCommon.CODE_UPDATE_USER_SIGNATURE && arg is String -> {
                _signature.postValue(arg)
            }
            e.code == AppCommon.CODE_UPDATE_USER_GENDER && arg is Int -> {
                _gender.postValue(arg)
            }
        }
    }
}
