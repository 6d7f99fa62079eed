/*
 * Shows a paged list of notices for the application code and name passed in the launch extras, and
 * lets the user reply to a notice with text plus an audio or image file. VMNoticeList loads pages
 * through cityMsgList and publishes them as list (replaces the adapter content), listMore
 * (appended) and ui (handed to the list view as its state). The item renderer's callback opens the
 * input bar through showInput, which stores the reply type and target notice until send or close.
 * Images are picked with XMatisse under a size filter and come back in onActivityResult under
 * RESULT_CODE_XMATISSE.
 */
package com.wc.mobile.message.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataNotice
import com.wc.mobile.message.VHMessageNotice
import com.wc.mobile.message.databinding.ActNoticeListBinding
import com.wc.mobile.message.databinding.ItemNoticeBinding
import com.wc.mobile.message.renderNoticeItem
import com.wc.mobile.message.vm.VMNoticeList
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.xinput.InputUiMode
import com.wc.mobile.widget.xinput.XInputAction
import com.calravio.core.utils.LogUtils
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse
import com.calravio.xmatisse.filter.Filter
import com.calravio.xmatisse.internal.entity.CaptureStrategy
import com.calravio.xmatisse.internal.entity.IncapableCause
import com.calravio.xmatisse.internal.entity.Item

class ActNoticeList : XActivity() {
    override val mBinding by binding {
        ActNoticeListBinding.inflate(it)
    }
    /**
     * Holds the application code and name read from the extras, the reply submission and the three
     * observed LiveData streams.
     */
    val mVM by viewModels<VMNoticeList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            mVM.mApplicationCode = bundle.getString(RouteParam.CODE, "")
            mVM.mName = bundle.getString(RouteParam.NAME, "")
        }
        // The extras are copied into the view model before super.onCreate runs, so the code and
        // name are already set when it does; missing extras leave both fields untouched.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateInit() {}

    override fun onInitView() {
        val binding = mBinding
        binding.topBar.setTitle(mVM.mName)
        val rv = binding.xRv
        rv.layoutManager = LinearLayoutManager(rv.context)
        // Reading mAdapter here creates the lazy adapter.
        rv.adapter = mAdapter
        binding.xInput.apply {
            uiMode = InputUiMode.COMMENT
            filters = arrayOf(AppData.editLengthFilter(720, 30))
        }
    }

    override fun onInitListener() {
        super.onInitListener()
        val binding = mBinding
        binding.xInput.setOnClickAction {
            when (it) {
                is XInputAction.Image -> {
                    XMatisse.from(this)
                        .choose(MimeType.ofImage())
                        .captureStrategy(
                            CaptureStrategy(
                                false,
                                baseContext.packageName + ".fileprovider"
                            )
                        )
                        .countable(false)
                        .capture(true)
                        .showPreview(true)
                        .addFilter(xMatisseFilter)
                        .forResult(RESULT_CODE_XMATISSE)
                }
                else -> {}
            }
        }
        // Uses the type and notice last stored by showInput; when both files are present the audio
        // file is sent and the image is dropped.
        binding.xInput.setOnClickSend { text, fileAudio, fileImage ->
            mVM.submitReply(inputType, inputReply, text, fileAudio ?: fileImage)

        }
        // Closing hides the bar and resets the stored type to 0 and the reply target to null.
        binding.xInput.setOnClose {
            showInput(inputType, null, false, false)
        }
        binding.xRv.onClickTry = {
            mVM.cityMsgList(XUiLoading.Refresh)
        }
        binding.xRv.onLoadMore = {
            mVM.cityMsgList(XUiLoading.LoadMore)
        }

        // Pad the root for the system bars and push the top bar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 because the top bar's margin takes the status bar inset instead.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            (binding.topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = systemBars.top
            // The insets are returned unchanged, so child views still receive them.
            insets
        }
    }

    override fun onInitState() {
        super.onInitState()
        // A null list is ignored; otherwise it replaces everything shown, as on a refresh.
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe, list: " + it)
            if (it == null) {
                return@observe
            }
            mAdapter.submitList(it)
        }
        mVM.listMore.observe(this) {
            LogUtils.d(TAG, "observe, listMore: " + it)
            if (it == null) {
                return@observe
            }
            // Load-more pages are appended after the current items rather than replacing them.
            mAdapter.addAll(it)
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: " + it)
            // Unlike the two list observers, a null ui value is not skipped here.
            mBinding.xRv.setState(it!!)
        }
        // The first refresh starts only after all three observers are attached, so its results
        // reach the adapter and list state.
        mBinding.xRv.onClickTry.invoke()
    }

    /**
     * Each bound notice gets a callback that opens the input bar visible with the keyboard,
     * passing the renderer's type, the notice and its hint text.
     */
    val mAdapter by lazy {
        object : BaseQuickAdapter<DataNotice, VHMessageNotice>() {

            override fun onBindViewHolder(
                holder: VHMessageNotice,
                position: Int,
                item: DataNotice?
            ) {
                if (item == null) {
                    return
                }
                holder.vb.renderNoticeItem(item) { type, dataNotice, str ->
                    showInput(type, dataNotice, true, true, str)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHMessageNotice {
                return VHMessageNotice(ItemNoticeBinding.inflate(LayoutInflater.from(context), parent, false))
            }

        }
    }

    /**
     * Passed to forResult when picking images and matched again in onActivityResult.
     */
    private val RESULT_CODE_XMATISSE = 10086
    /**
     * Reply type and target set by showInput and read when sending; 0 and null mean no reply is
     * open.
     */
    private var inputType: Int = 0
    private var inputReply: DataNotice? = null

    val xMatisseFilter by lazy {
        object : Filter() {
            override fun constraintTypes(): Set<MimeType> {
                return MimeType.ofAll()
            }

            /**
             * Returning null accepts the item; a null item and any non-image are always accepted.
             */
            override fun filter(context: Context?, item: Item?): IncapableCause? {
                if (item == null) {
                    return null
                }
                if (item.isImage) {
                    // A GIF, judged by a path ending in "gif" in any case, is checked against the
                    // GIF limit in megabytes: with a limit of 5 the cutoff is 5 × 1024 × 1024 =
                    // 5,242,880 bytes.
                    if (item.path.lowercase().endsWith("gif") && item.size > CommonApiManager.UPLOAD_MAX_GIF_SIZE * 1024 * 1024) {
                        return IncapableCause(
                            getString(
                                R.string.tip_xmatisse_error_over_size_by_filter,
                                CommonApiManager.UPLOAD_MAX_GIF_SIZE
                            )
                        )
                    }
                }
                // This check also applies to GIFs that passed the GIF limit, so each image must
                // fit under both limits.
                if (item.isImage) {
                    if (item.size > CommonApiManager.UPLOAD_MAX_IMAGE_SIZE * 1024 * 1024) {
                        return IncapableCause(
                            getString(
                                R.string.tip_xmatisse_error_over_size_by_filter,
                                CommonApiManager.UPLOAD_MAX_IMAGE_SIZE
                            )
                        )
                    }
                }
                return null
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RESULT_CODE_XMATISSE -> {
                // A cancelled pick or a missing result clears any image already shown in the input
                // bar.
                if (data == null || resultCode != RESULT_OK) {
                    mBinding.xInput.setImage(null)
                    return
                }
                val mResults = XMatisse.obtainItemResult(data)
                val mResultsData = matisseItemsToDataFiles(mResults)
                // Only the first converted file is given to the input bar, even if several were
                // returned.
                mBinding.xInput.setImage(mResultsData.first())
            }
        }
    }

    /**
     * 打开input消息区
     * @param isShow 是否打开input
     * @param openKeyboard 是否需要开启键盘弹窗模式
     * @param hint 输入框hint信息
     */
    fun showInput(type: Int, reply: DataNotice? = null, isShow: Boolean, openKeyboard: Boolean = false, hint: String? = null) {
        // The hint is always overwritten, so a null hint leaves the field empty rather than
        // keeping the old text.
        mBinding.xInput.apply {
            visibility = if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            this.hint = hint ?: ""
        }
        // Showing stores the reply context for the next send; hiding clears it, so a later send
        // without reopening carries type 0 and no target.
        if (isShow) {
            inputType = type
            inputReply = reply
            if (openKeyboard) {
                mBinding.xInput.openSoftInput()
            }
        } else {
            inputType = 0
            inputReply = null
        }
    }

    /**
     * Items flagged as video keep their duration; every other item is built as an image with path,
     * size and rotation only.
     */
    fun matisseItemsToDataFiles(items: List<Item>): List<DataFile> {
        return items.map {
            if (it.isVideo) {
                DataFile().buildVideo(
                    path = it.path,
                    duration = it.duration,
                    width = it.width,
                    height = it.height,
                    rotation = it.rotation
                )
            } else {
                DataFile().buildImage(
                    path = it.path,
                    width = it.width,
                    height = it.height,
                    rotation = it.rotation
                )
            }
        }
    }

    override fun onDestroy() {
        // Pending file tasks on the shared FileTaskImplement instance are cancelled before the
        // activity is torn down.
        FileTaskImplement.instance.executeCancel()
        super.onDestroy()
    }

}
