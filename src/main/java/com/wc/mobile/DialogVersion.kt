package com.wc.mobile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.wc.mobile.core.FileTask
import com.wc.mobile.core.MutableLiveSingleData
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.databinding.DialogVersionBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.viewBinding
import com.calravio.core.CoreConstants
import com.calravio.core.utils.Utils
import java.io.File

class DialogVersion : XDialogBottom() {

    /**
     * Must be set before the view is initialised: when it is null, onInitView and updateUi change
     * nothing, the download URL falls back to an empty string, and both cancel checks return
     * false.
     */
    var mVersion: DataVersion? = null
    override val mBinding: DialogVersionBinding? by viewBinding(DialogVersionBinding::inflate)
    private var mState = MutableLiveSingleData<Int>()
    private var mProgress = MutableLiveSingleData<Float>()

    private val versionTask = object : FileTask() {
        override fun getDownloadUrl(): String {
            // The download URL is read from the version's package_name field.
            return mVersion?.package_name ?: ""
        }

        override fun getDownloadPath(): String {
            // The file name is fixed, so every download targets the same path, and the install
            // handler reopens that same path through getDownloadPath.
            return CoreConstants.DIRECTORY_DOWNLOAD + File.separator + "wc.apk"
        }

        override fun getState(): Int {
            // The task reads its current state back from mState, which is 0 until a state has been
            // stored.
            return mState.value ?: 0
        }

        override fun onState(state: Int) {
            super.onState(state)
            // Each state reported by the task goes to mState, whose observer in onInitState calls
            // updateUi.
            mState.postValue(state)
        }

        override fun onProgress(progress: Float) {
            super.onProgress(progress)
            mProgress.postValue(progress)
        }
    }

    override fun onInitState() {
        mProgress.observe(this) {
            // Progress is a fraction and is truncated after scaling, e.g. 0.427 gives a bar value
            // of 42 and the text "42%".
            mBinding?.progress?.progress = (100 * it).toInt()
            mBinding?.tvProgress?.text = ((it * 100).toInt()).toString() + "%"
        }
        mState.observe(this) {
            mBinding?.let { binding ->
                updateUi(binding)
            }
        }
        // This seeds state 0 so the observer runs once. No branch in updateUi matches 0, so the
        // layout set in onInitView stays as it is.
        mState.postValue(0)
    }

    private fun updateUi(binding: DialogVersionBinding) {
        mVersion?.let {
            // Branches test mState.value directly, in the order 1, 3, 2. Any other value leaves
            // the views untouched.
            when {
                // downloading
                mState.value == 1 -> {
                    binding.btnOk.visibility = View.GONE
                    binding.btnCancel.visibility = View.GONE
                    binding.tvContent.visibility = View.GONE
                    binding.tvTitle.text = getString(R.string.title_updating)
                    binding.progress.visibility = View.VISIBLE
                    binding.tvProgress.visibility = View.VISIBLE
                    binding.btnInstall.visibility = View.GONE
                }
                // download failed
                mState.value == 3 -> {
                    // The failure branch does not restore btnOk, btnCancel or the content text
                    // hidden during downloading. Retrying restarts the same task.
                    binding.progress.visibility = View.GONE
                    binding.tvProgress.visibility = View.GONE
                    binding.btnInstall.visibility = View.VISIBLE
                    binding.btnInstall.text = getString(R.string.btn_update_error)
                    binding.btnInstall.setOnDebouncedClickListener {
                        versionTask.startDownload()
                    }
                }
                // download finished
                mState.value == 2 -> {
                    binding.progress.visibility = View.GONE
                    binding.tvProgress.visibility = View.GONE
                    binding.btnInstall.visibility = View.VISIBLE
                    binding.btnInstall.text = getString(R.string.btn_update_download_done)
                    binding.btnInstall.setOnDebouncedClickListener {
                        // Open the downloaded APK with the system installer
                        val file = File(versionTask.getDownloadPath())
                        val intent = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK is set because the activity is started from the application
                        // context rather than from an activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The authority is the app's package name plus ".fileprovider".
                        // FileProvider throws if no provider with that authority covers the file's
                        // path.
                        val uri = FileProvider.getUriForFile(
                            Utils.getApp(),
                            Utils.getApp().packageName + ".fileprovider",
                            file
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        // The APK MIME type routes the intent to the package installer.
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        Utils.getApp().startActivity(intent)
                    }
                }
            }
        }
    }

    override fun onInitView() {
        mVersion?.let { version ->
            mBinding?.let { binding ->
                binding.tvTitle.text = getString(R.string.title_dialog_version, version.cur_ver_name)
                binding.tvContent.text = version.desc
                binding.btnOk.text = when {
                    // Forced updates only change the button label here; the cancel button is
                    // handled below.
                    mVersion?.isForceUpdate == true -> getString(R.string.btn_update_force)
                    else -> getString(R.string.btn_update)
                }
                binding.btnOk.setOnDebouncedClickListener {
                    versionTask.startDownload()
                }
                // A forced update hides cancel. Only a visible cancel button gets a dismiss
                // listener, so a forced dialog has no dismiss button.
                binding.btnCancel.visibility = if (mVersion?.isForceUpdate == true) View.GONE else View.VISIBLE
                when (binding.btnCancel.visibility) {
                    View.VISIBLE -> {
                        binding.btnCancel.setOnDebouncedClickListener {
                            dismiss()
                        }
                    }
                }

            }
        }
    }

    override fun onInitListener() {

    }

    override fun enableCanceledOnTouchOutside(): Boolean {
        // Cancelling is allowed only when not downloading and the version is non-null and not
        // forced. A null version makes the isForceUpdate check true, so it also blocks cancelling.
        return if (mState.value == 1 || mVersion?.isForceUpdate != false) false else true
    }

    override fun enableCanceledOnClickBack(): Boolean {
        return if (mState.value == 1 || mVersion?.isForceUpdate != false) false else true
    }

    var onDismiss: () -> Unit = {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs after the base dismissal; it defaults to doing nothing.
        onDismiss.invoke()
    }
}
