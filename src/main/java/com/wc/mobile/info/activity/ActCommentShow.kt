/*
 * Shows one comment with its paged replies, lets the user like it, and after a login check lets
 * them answer it or one of its replies. onCreate copies the comment id and optional top-up reply
 * id from the intent into VMComment. onInitState observes the view model's LiveData and starts the
 * first load, after which the comment, like state and reply pages flow into renderComment and the
 * reply adapter. The shared input sends text plus an image picked through XMatisse, with mReplyTo
 * choosing the reply answered, if any.
 */
package com.wc.mobile.info.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.authSpaceId
import com.wc.mobile.core.common.commentInputHint
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.ObserverComment
import com.wc.mobile.info.addReplyType
import com.wc.mobile.info.databinding.ActCommentShowBinding
import com.wc.mobile.info.renderAudio
import com.wc.mobile.info.vm.VMComment
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.xinput.AudioPlay
import com.wc.mobile.widget.xinput.InputUiMode
import com.wc.mobile.widget.xinput.XInputAction
import com.calravio.core.utils.LogUtils
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse
import com.calravio.xmatisse.filter.Filter
import com.calravio.xmatisse.internal.entity.CaptureStrategy
import com.calravio.xmatisse.internal.entity.IncapableCause
import com.calravio.xmatisse.internal.entity.Item

/**
 * 评论详情: the comment, its replies (mine first, then the top-up reply), replying, liking and
 * deleting a reply.
 */
class ActCommentShow : XActivity() {
    override val mBinding by binding(ActCommentShowBinding::inflate)
    private val mVM: VMComment by viewModels()

    /**
     * One adapter instance, created on first use, is shared by the RecyclerView and mObserver; its
     * item types are added by addReplyType in onInitListener.
     */
    val mReplyAdapter by lazy { object : BaseMultiItemAdapter<Any>() {} }

    /**
     * The adapter is typed Any and only ever holds DataComment replies.
     */
    @Suppress("UNCHECKED_CAST")
    val mObserver by lazy { ObserverComment(mReplyAdapter as BaseMultiItemAdapter<DataComment>) }

    // The reply being answered; null answers the comment itself.
    private var mReplyTo: DataComment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // A missing id falls back to 0. The extra is read through toString, so numeric and
            // string values both work: 42 or "42" give 42, while text that is not a whole number
            // throws NumberFormatException.
            mVM.mId = it[RouteParam.ID]?.toString()?.toInt() ?: 0
            // Without the key, mTopUpReplyId keeps whatever the view model already holds; with the
            // key but a null value it becomes null.
            if (it.containsKey(RouteParam.TOP_UP_REPLY_ID))
                mVM.mTopUpReplyId = it[RouteParam.TOP_UP_REPLY_ID]?.toString()?.toInt()
        }
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the observer stays on the bus for the
        // activity's whole life.
        registerDefaultEventBus(mObserver)
    }

    val xMatisseFilter by lazy {
        object : Filter() {
            override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofAll()
            override fun filter(context: android.content.Context, item: Item?): IncapableCause? {
                if (item == null) return null
                // Sizes are compared in bytes against limits in megabytes: a limit of 5 means 5 *
                // 1024 * 1024 = 5,242,880 bytes. A GIF over its own limit is reported with the GIF
                // limit; one under it must still pass the image limit below.
                if (item.isImage && item.path.lowercase().endsWith("gif") && item.size > CommonApiManager.UPLOAD_MAX_GIF_SIZE * 1024 * 1024) {
                    return IncapableCause(getString(R.string.tip_xmatisse_error_over_size_by_filter, CommonApiManager.UPLOAD_MAX_GIF_SIZE))
                }
                if (item.isImage && item.size > CommonApiManager.UPLOAD_MAX_IMAGE_SIZE * 1024 * 1024) {
                    return IncapableCause(getString(R.string.tip_xmatisse_error_over_size_by_filter, CommonApiManager.UPLOAD_MAX_IMAGE_SIZE))
                }
                return null
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.xInput.apply {
            filters = arrayOf(AppData.editLengthFilter(720, 30))
            uiMode = InputUiMode.COMMENT
        }
        mBinding.rvReply.layoutManager = LinearLayoutManager(baseContext)
        mBinding.rvReply.adapter = mReplyAdapter
    }

    override fun onInitListener() {
        super.onInitListener()
        // The first two arguments are functions rather than values, so each call returns the view
        // model's current comment and info. Tapping a reply opens the input aimed at that reply,
        // but only after the login check passes.
        mReplyAdapter.addReplyType({ mVM.comment.value }, { mVM.info }) {
            if (AppData.checkLogin()) showInput(true, it)
        }
        mBinding.apply {
            // Each further page is requested with the LoadMore state, and its items arrive through
            // replaysMore.
            rvReply.onLoadMore = { mVM.infoReplyPage(XUiLoading.LoadMore) }
            actionLike.setOnDebouncedClickListener({
                mVM.comment.value?.let { CommonFetch.onClickCommentLike(it) }
            })
            btnInput.setOnDebouncedClickListener({
                if (AppData.checkLogin()) showInput(true)
            })
            xInput.setOnClickAction { action ->
                if (action is XInputAction.Image) {
                    // Request code 10086 is what onActivityResult matches to take the picked
                    // image. The capture authority is the package name plus .fileprovider, which
                    // has to match a FileProvider declared for the app.
                    XMatisse.from(this@ActCommentShow)
                        .choose(MimeType.ofImage())
                        .captureStrategy(CaptureStrategy(false, "${baseContext.packageName}.fileprovider"))
                        .countable(false)
                        .capture(true)
                        .showPreview(true)
                        .addFilter(xMatisseFilter)
                        .forResult(10086)
                }
            }
            // Nothing is sent until the comment has loaded. The target is mReplyTo, null when
            // answering the comment itself, and a picked image wins over a gif when both are set.
            xInput.setOnClickSend { text, image, gif ->
                mVM.comment.value?.also { comment ->
                    CommonFetch.submitReply(
                        comment.id,
                        mVM.info?.id,
                        mVM.info.authSpaceId(),
                        mReplyTo?.id,
                        mReplyTo?.user_id,
                        text,
                        image ?: gif
                    )
                }
            }
            xInput.setOnClose { showInput(false) }
            pageState.onClickTry = { mVM.infoCmntOne() }
            // The top inset moves only the top bar down, through its margin, while the side and
            // bottom insets pad the root.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, i ->
                val insetsType = i.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(insetsType.left, 0, insetsType.right, insetsType.bottom)
                (topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insetsType.top
                i
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.infoDelete.observe(this) {
            if (it) finish()
        }
        mVM.comment.observe(this) {
            LogUtils.d(TAG, "observe, comment: $it")
            renderComment(mBinding, it)
        }
        mVM.commentLike.observe(this) {
            mBinding.actionLike.isSelected = it.is_like
            // A count of 0 shows no number; 12 shows "12".
            mBinding.actionNum.text = if (it.like_total > 0) "${it.like_total}" else ""
        }
        mVM.replays.observe(this) {
            LogUtils.d(TAG, "observe, replays: ${it.size}")
            // submitList replaces the whole list with a fresh first page, while replaysMore below
            // appends a later page.
            mReplyAdapter.submitList(it)
        }
        mVM.replaysMore.observe(this) {
            mReplyAdapter.addAll(it)
        }
        mVM.uiReplies.observe(this) {
            mBinding.rvReply.setState(it!!)
        }
        mVM.ui.observe(this) {
            mBinding.pageState.setState(it!!)
        }
        // The first load goes through the page's retry action, as in the info page.
        mBinding.pageState.onClickTry.invoke()
    }

    override fun onStop() {
        super.onStop()
        // AudioPlay is a shared instance, so playback started from this page stops whenever the
        // page leaves the screen.
        AudioPlay.instance.stop()
    }

    override fun onDestroy() {
        unRegisterDefaultEventBus(mObserver)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Only the first picked item is used. Cancelling, or a result without data, clears
                // any image set earlier.
                mBinding.xInput.setImage(XMatisse.obtainItemResult(data).matisseItemsToDataFiles().first())
            } else {
                mBinding.xInput.setImage(null)
            }
        }
    }

    /**
     * Opens the input to answer [reply], or the comment itself when it is null; closing it forgets
     * the target.
     */
    private fun showInput(isShow: Boolean, reply: DataComment? = null) {
        // Nothing happens before the comment has loaded, since the hint needs it.
        val comment = mVM.comment.value ?: return
        // Closing always clears the target, so a later open without a reply answers the comment.
        mReplyTo = if (isShow) reply else null
        mBinding.xInput.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            // The hint names the reply's author when answering a reply, otherwise the comment's
            // author.
            mBinding.xInput.hint = comment.commentInputHint(2, (reply ?: comment).username)
            mBinding.xInput.openSoftInput()
        }
    }

    private fun renderComment(binding: ActCommentShowBinding, item: DataComment) {
        val info = mVM.info
        // A non-empty space_id marks a comment made as a space; null or empty counts as a personal
        // comment.
        val isSpace = !item.space_id.isNullOrEmpty()
        // A comment made as a space shows the space's portrait and name.
        binding.portrait.loadPortrait(if (isSpace) info?.showPortrait.orEmpty() else item.user_portrait.toMediaUrl())
        binding.userName.text = if (isSpace) info?.showUserName.orEmpty() else item.username
        binding.spaceTag.visibility = if (isSpace) View.VISIBLE else View.GONE
        binding.text.text = item.bodyObj.text
        binding.text.visibility = if (item.bodyObj.text.isEmpty()) View.GONE else View.VISIBLE
        val media = item.media_file
        // The image and audio views are shown only for a matching media type; a null media_file
        // hides both.
        if (media?.isImage() == true) {
            binding.image.loadImage(media.toMediaUrl(), media.aspectRatio)
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }
        if (media?.isAudio() == true) {
            binding.audio.renderAudio(media)
            binding.audio.root.visibility = View.VISIBLE
        } else {
            binding.audio.root.visibility = View.GONE
        }
        binding.ipAddress.text = item.timeIP
        // The count is padded with spaces and left out when zero: 3 gives "  3 ", 0 gives an empty
        // string.
        binding.replayNum.text = getString(R.string.text_reply_num, if (item.reply_total > 0) "  ${item.reply_total} " else "")
        // The bottom bar's text always names the comment's author, unlike the input's hint, which
        // can name a reply's author.
        binding.btnInput.text = item.commentInputHint(2, item.username)
    }
}
