/*
 * Holds the app-update flow as LiveData: whether the update dialog should show, the download state
 * and the download progress. Version info is cached in _version; appVersion decides the dialog
 * from it when present and otherwise goes to launchSupervisor. An anonymous FileTask downloads
 * from the version's package_name to a fixed file in the download directory, and it mirrors each
 * state and progress callback into updateState and updateProgress. install hands that same file to
 * AppUtils.installApp.
 */
package com.wc.mobile.user.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.wc.mobile.core.FileTask
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.widget.XViewModel
import com.calravio.core.CoreConstants
import com.calravio.core.utils.AppUtils
import com.calravio.core.utils.LogUtils

import java.io.File

class VMVersion : XViewModel() {
    // 弹窗
    val showUpdateDialog = MutableLiveData(false)
    val updateState = MutableLiveData(0)
    val updateProgress = MutableLiveData(0f)

    // region 升级检查
    private val _version = MutableLiveData<DataVersion>(null)
    val version: LiveData<DataVersion> = _version

    fun appVersion() {
        // A cached version short-circuits to showDialog, so launchSupervisor runs only while
        // _version is still null.
        _version.value?.also { showDialog() } ?: kotlin.run {
            launchSupervisor {
            }
        }
    }

    private fun showDialog() {
        val value = _version.value
        if (value != null) {
            // postValue lets this run from any thread; the dialog shows only when hasUpdate is
            // true for the cached version.
            showUpdateDialog.postValue(value.hasUpdate())
        } else {
            hideDialog()
        }
    }

    private fun hideDialog() {
        showUpdateDialog.postValue(false)
    }

    // endregion

    // region 升级包
    private val versionTask = object : FileTask() {
        override fun getDownloadUrl(): String {
            // This is an empty string when no version has been loaded yet.
            return this@VMVersion._version.value?.package_name ?: ""
        }

        override fun getDownloadPath(): String {
            return CoreConstants.DIRECTORY_DOWNLOAD + File.separator + "wc.apk"
        }

        override fun getState(): Int {
            // The task reads back the state it last posted, with 0 when nothing has been posted.
            return this@VMVersion.updateState.value ?: 0
        }

        override fun onState(state: Int) {
            super.onState(state)
            // The base handling runs first, and then the state is published with postValue so the
            // callback can come from any thread.
            updateState.postValue(state)
        }

        override fun onProgress(progress: Float) {
            super.onProgress(progress)
            updateProgress.postValue(progress)
        }
    }

    private fun startUpdate() {
        LogUtils.d(TAG, "startUpdate: ${this.versionTask.hashCode()}")
        versionTask.startDownload()
    }

    /**
     * 安装升级包
     */
    private fun install() {
        // This installs from the same path getDownloadPath gives the task, so both must keep
        // agreeing on the file name.
        AppUtils.installApp(File(versionTask.getDownloadPath()))
    }
    // endregion
}
