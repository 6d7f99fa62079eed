/*
 * Shows one media file as a video page. initParams stores the file and a UI mode, onInitView hands
 * the file to the XVideo player, and the visibility callbacks start or reset playback. The
 * download button runs a FileTask for the same file, and that task posts its state and progress to
 * the _ui LiveData, which onLazyInit binds to the page-state view. mState is shared by the
 * fragment and the task, so the task reads back the last state it reported.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.FileTask
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.info.databinding.FragPreviewMediaVideoBinding
import com.wc.mobile.info.view.XVideo
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.XUiState
import com.wc.mobile.widget.viewBinding
import com.calravio.core.CoreConstants
import com.calravio.core.utils.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.calravio.core.utils.StringUtils
import java.io.File

class FragPreviewMediaVideo : XFragment() {
    private var mDataFile: DataFile? = null
    /**
     * Mode 0 shows the fullscreen button, and any other value hides it.
     */
    var mUiMode = 0
    override val mBinding: FragPreviewMediaVideoBinding by viewBinding(FragPreviewMediaVideoBinding::inflate)
    val _ui = MutableLiveData<XUiState>(XUiState.Hide)
    /**
     * Holds the last state versionTask reported and is returned from its getState. In onState, 1
     * shows a loading dialog.
     */
    var mState = 0

    /**
     * Call this before onInitView and onVisible run, since both read the stored file. It returns
     * this so it can be chained onto construction.
     */
    fun initParams(dataFile: DataFile, uiMode: Int): FragPreviewMediaVideo {
        this.mDataFile = dataFile
        this.mUiMode = uiMode
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onInitView() {
        mBinding.actionVideoFull.visibility = if (mUiMode == 0) View.VISIBLE
        else View.GONE
        // Without a file the player is never set up, and onVisible applies the same guard before
        // playing.
        mDataFile?.let { mBinding.xVideo.setUp(it) }
    }

    override fun onInitListener() {
        val binding = mBinding
        mBinding.topBar.setOnClickBack {
            // The activity is finished only when backPress returns true. Otherwise the back press
            // is left to the player.
            if (binding.xVideo.backPress(requireContext()))
                requireActivity().finish()
        }
        mBinding.actionVideoFull.setOnDebouncedClickListener {
            onClickVideoFull()
        }
        mBinding.actionDownload.setOnDebouncedClickListener {
            // The download folder is the app's own (CoreConstants), which needs no permission, and
            // a request of no permission never calls back: with nothing to ask, it starts at once.
            if (PermissionUtils.isGranted()) versionTask.startDownload()
            else PermissionUtils.permission()
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        versionTask.startDownload()
                    }

                    override fun onDenied() {
                        XDialogTip().init(
                            getString(R.string.title_dialog_permission_on),
                            getString(R.string.tip_permission_write_storage),
                            getString(R.string.btn_open_setting),
                            getString(R.string.btn_no_tanks),
                            { PermissionUtils.launchAppDetailsSettings() },
                        )
                            .show(requireActivity().supportFragmentManager)
                    }
                }).request()
        }

        // Pads only the video top bar by the system bar top inset. The insets are returned
        // unconsumed so other views still get them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.videoTopBar.setPadding(0, systemBarInsets.top, 0, 0)
            insets
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()

        // postValue lets the download task report from any thread, because this observer receives
        // each value on the main thread.
        _ui.observe(this) {
            LogUtils.d(TAG, "observe, _ui: $it")
            mBinding.pageState.setState(it)
        }
    }

    override fun onVisible() {
        super.onVisible()
        mDataFile?.let { mBinding.xVideo.onPlay() }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops this page's video when the page is left; another page's video is not touched.
        if (XVideo.XVIDEO == mBinding.xVideo) mBinding.xVideo.reset()
    }

    private fun onClickVideoFull() {
        // Portrait switches to landscape, and any other screen value switches to portrait.
        val orientation = if (mBinding.xVideo.mScreen == XVideo.SCREEN_PORTRAIT) XVideo.SCREEN_LANDSCAPE
        else XVideo.SCREEN_PORTRAIT
        mBinding.xVideo.setRequestedOrientation(requireContext(), orientation)
    }

    // Downloads the previewed file into the download directory and reports progress through _ui
    private val versionTask = object : FileTask() {
        override fun getDownloadUrl() = mDataFile.toMediaUrl()

        // File(it).name keeps only the last path segment, so a filename "a/b/clip.mp4" is saved as
        // DIRECTORY_DOWNLOAD + separator + "clip.mp4".
        override fun getDownloadPath() = CoreConstants.DIRECTORY_DOWNLOAD + File.separator + mDataFile?.filename?.let { File(it).name }

        override fun getState() = mState

        // State 1 shows a loading dialog, and every other state hides the page state. mState is
        // stored first so getState returns it.
        override fun onState(state: Int) {
            super.onState(state)
            mState = state
            if (mState == 1) {
                _ui.postValue(XUiLoading.Dialog())
            } else {
                _ui.postValue(XUiState.Hide)
            }
        }

        override fun onProgress(progress: Float) {
            super.onProgress(progress)
            // For progress 0.456, the value times 100 is 45.6 and toInt gives 45, so the message
            // shows "45". Each update replaces the dialog with new text.
            val msg = StringUtils.getString(
                R.string.data_file_download_progress,
                (progress * 100).toInt().toString()
            )
            _ui.postValue(XUiLoading.Dialog(msg))
        }
    }

    override fun onDestroy() {
        // versionTask reads the file through this field, so after this point its URL and path see
        // null.
        mDataFile = null
        super.onDestroy()
    }
}
