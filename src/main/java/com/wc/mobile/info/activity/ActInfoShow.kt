/*
 * Shows the detail screen for one info record, with its covers, content elements, price, author
 * bar, action counts and a paged comment list. Ids are read from the intent extras into VMInfoShow
 * before the base onCreate runs. onInitState observes the view model's LiveData and renders each
 * update into the binding. It starts the first load by invoking pageState.onClickTry, which
 * onInitListener points at mVM.infoDetail(). Comments are written in xInput, may carry one image
 * picked through XMatisse, and are sent through CommonFetch, while comment events reach the list
 * through mObserver on the default event bus from onCreate until onDestroy.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.authSpaceId
import com.wc.mobile.core.common.formatPrice
import com.wc.mobile.core.common.formatPriceStr0
import com.wc.mobile.core.common.getTimeIP
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.common.removeLineBreaks
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toActionCount
import com.wc.mobile.core.data.DataComment
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.core.data.DataInfoElement
import com.wc.mobile.info.CommonFetch
import com.wc.mobile.info.ObserverComment
import com.wc.mobile.info.Router
import com.wc.mobile.info.addCommentType
import com.wc.mobile.info.addCoverType
import com.wc.mobile.info.addElementType
import com.wc.mobile.info.databinding.ActInfoShowBinding
import com.wc.mobile.info.databinding.LayoutPriceBinding
import com.wc.mobile.info.dialog.DialogInfoAction
import com.wc.mobile.info.vm.VMInfoShow
import com.wc.mobile.resource.R
import com.wc.mobile.widget.SpaceItemDecoration
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.xinput.AudioPlay
import com.wc.mobile.widget.xinput.InputUiMode
import com.wc.mobile.widget.xinput.XInputAction
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.Utils
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse
import com.calravio.xmatisse.filter.Filter
import com.calravio.xmatisse.internal.entity.CaptureStrategy
import com.calravio.xmatisse.internal.entity.IncapableCause
import com.calravio.xmatisse.internal.entity.Item

class ActInfoShow : XActivity() {
    override val mBinding by binding(ActInfoShowBinding::inflate)
    private val mVM: VMInfoShow by viewModels()

    /**
     * One shared spacing decoration is built lazily, so renderCoversLayout can remove this same
     * instance before adding it again and the cover spacing does not stack up when info is emitted
     * again.
     */
    val coverItemDecoration by lazy {
        SpaceItemDecoration.Builder()
            .dividerWidth(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2))
            .padding(
                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2),
                Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2),
            )
            .build()
    }

    /**
     * Cover item types are registered in onInitListener through addCoverType.
     */
    val mCoversAdapter by lazy {
        object : BaseMultiItemAdapter<DataFile>() {
        }
    }
    /**
     * Holds elements of mixed types; removeAudioListener picks out the DataInfoElement entries
     * among them.
     */
    val mElementsAdapter by lazy { object : BaseMultiItemAdapter<Any>() {} }
    /**
     * Filled by the comments LiveData, which replaces the whole list, and by commentsMore, which
     * appends to it.
     */
    val mCommentAdapter by lazy { object : BaseMultiItemAdapter<Any>() {} }

    /**
     * The list type is erased at runtime, so this cast always succeeds. The lazy delegate gives
     * the same observer instance to both registerDefaultEventBus and unRegisterDefaultEventBus.
     */
    @Suppress("UNCHECKED_CAST")
    val mObserver by lazy { ObserverComment(mCommentAdapter as BaseMultiItemAdapter<DataComment>) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each extra is turned into a string and then parsed, so an Int extra and a numeric String
        // extra both work. For example, "42" becomes 42, a missing value gives 0, and a
        // non-numeric string throws NumberFormatException.
        intent.extras?.let {
            mVM.mId = it[RouteParam.ID]?.toString()?.toInt() ?: 0
            // mTopUpCommentId is only written when the key is present; otherwise the view model
            // keeps its own default.
            if (it.containsKey(RouteParam.TOP_UP_COMMENT_ID))
                mVM.mTopUpCommentId = it[RouteParam.TOP_UP_COMMENT_ID]?.toString()?.toInt() ?: 0
        }
        super.onCreate(savedInstanceState)
        registerDefaultEventBus(mObserver)
    }

    /**
     * Blocks oversized picks in the image picker, with the limits given in megabytes. For example,
     * a limit of 10 compares against 10 * 1024 * 1024 = 10485760 bytes.
     */
    val xMatisseFilter by lazy {
        object : Filter() {
            override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofAll()
            override fun filter(context: android.content.Context, item: Item?): IncapableCause? {
                // A null item is accepted without a check.
                if (item == null) return null
                // GIFs are checked first against their own limit. A GIF under that limit still
                // falls through to the general image limit below, so a GIF must pass both limits.
                if (item.isImage && item.path.lowercase().endsWith("gif") && item.size > CommonApiManager.UPLOAD_MAX_GIF_SIZE * 1024 * 1024) {
                    val msg = getString(
                        R.string.tip_xmatisse_error_over_size_by_filter,
                        CommonApiManager.UPLOAD_MAX_GIF_SIZE
                    )
                    return IncapableCause(msg)
                }
                if (item.isImage && item.size > CommonApiManager.UPLOAD_MAX_IMAGE_SIZE * 1024 * 1024) {
                    val msg = getString(
                        R.string.tip_xmatisse_error_over_size_by_filter,
                        CommonApiManager.UPLOAD_MAX_IMAGE_SIZE
                    )
                    return IncapableCause(msg)
                }
                return null
            }
        }
    }

    override fun onInitState() {
        super.onInitState()
        // A true value means the record is gone, so the screen closes.
        mVM.infoDelete.observe(this) {
            LogUtils.d(TAG, "observe, infoDelete: $it")
            if (it) finish()
        }
        mVM.commentsMore.observe(this) {
            LogUtils.d(TAG, "observe, commentsMore: ${it.size}")
            mCommentAdapter.addAll(it)
        }
        mVM.comments.observe(this) {
            LogUtils.d(TAG, "observe, comments: ${it.size}")
            mCommentAdapter.submitList(it)
        }
        // The non-null assertion throws if null is ever posted.
        mVM.uiComments.observe(this) {
            LogUtils.d(TAG, "observe, uiComments: $it")
            mBinding.rvComments.setState(it!!)
        }
        mVM.elements.observe(this) {
            LogUtils.d(TAG, "observe, elements: ${it.size}")
            mElementsAdapter.submitList(it)
        }
        mVM.infoActionNum.observe(this) {
            renderNum(mBinding, it)
        }
        // Covers are only rendered when banner_medias is non-null. An empty list leaves the
        // current covers as they are, because renderCoversLayout ignores it.
        mVM.info.observe(this) {
            LogUtils.d(TAG, "observe info $it")
            renderInfo(mBinding, it)
            it.banner_medias?.let { covers -> renderCoversLayout(mBinding, covers) }
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.pageState.setState(it!!)
        }

        // Starts the first load through the retry hook, so onClickTry must already point at
        // mVM.infoDetail() when this runs.
        mBinding.pageState.onClickTry.invoke()
    }

    override fun onInitListener() {
        super.onInitListener()
        mCoversAdapter.addCoverType()
        mElementsAdapter.addElementType {
        }
        mBinding.apply {
            // Opens the space home only when space_id is positive; nothing happens while info is
            // still unloaded.
            val onClickAuthor = {
                mVM.info.value?.let {
                    if (it.space_id > 0)
                        Router.spaceHome(it.space_id).start()
                    it
                }
            }
            portrait.setOnDebouncedClickListener({ onClickAuthor() })
            title.setOnDebouncedClickListener({ onClickAuthor() })
            subTitle.setOnDebouncedClickListener({ onClickAuthor() })
            spaceTitle.setOnDebouncedClickListener({ onClickAuthor() })
            // Needs loaded info and a logged-in user; if checkLogin() fails, the click returns
            // before the dialog is built.
            actionMore.setOnDebouncedClickListener({
                mVM.info.value?.let { v ->
                    if (!AppData.checkLogin()) return@setOnDebouncedClickListener
                    val dialog = DialogInfoAction()
                    dialog.mInfo = v
                    dialog.show(this@ActInfoShow.supportFragmentManager)
                }
            })
            // The lambda reads mVM.info at call time, so comment items always see the latest info
            // rather than a copy taken at setup.
            mCommentAdapter.addCommentType { mVM.info.value }
            rvComments.onLoadMore = {
                mVM.infoCmntPage(XUiLoading.LoadMore)
            }
            // Only the Image action opens the picker. The result comes back under request code
            // 10086 in onActivityResult, and camera capture uses the package's fileprovider
            // authority.
            xInput.setOnClickAction { action ->
                if (action is XInputAction.Image) {
                    XMatisse.from(this@ActInfoShow)
                        .choose(MimeType.ofImage())
                        .captureStrategy(
                            CaptureStrategy(
                                false,
                                "${baseContext.packageName}.fileprovider"
                            )
                        )
                        .countable(false)
                        .capture(true)
                        .showPreview(true)
                        .addFilter(xMatisseFilter)
                        .forResult(10086)
                }
            }

            // Nothing is sent until info has loaded. When both an image and a GIF are present, the
            // image is sent and the GIF is dropped.
            xInput.setOnClickSend { text, image, gif ->
                mVM.info.value?.also { info ->
                    CommonFetch.submitComment(
                        info.id,
                        info.authSpaceId(),
                        text,
                        image ?: gif
                    )
                }
            }
            // Leftover text is shown on btnInput as a draft; with no text, the button falls back
            // to the hint. The input is hidden in both cases.
            xInput.setOnClose {
                btnInput.text = if (it.isNullOrEmpty()) {
                    getString(R.string.tip_comment_hint_user)
                } else {
                    getString(R.string.draft_comment, it)
                }
                showInput(false)
            }
            btnInput.setOnDebouncedClickListener({
                if (!AppData.checkLogin()) return@setOnDebouncedClickListener
                showInput(true, true)
            })
            // Passes action code 1 from the like button and 2 from the collect button to
            // CommonFetch.
            actionLayout.actionLike.setOnDebouncedClickListener({
                mVM.info.value?.also {
                    CommonFetch.onClickItemInfoAction(1, it)
                }
            })
            actionLayout.actionCollect.setOnDebouncedClickListener({
                mVM.info.value?.also {
                    CommonFetch.onClickItemInfoAction(2, it)
                }
            })
            actionLayout.actionComment.setOnDebouncedClickListener({
            })
            pageState.onClickTry = { mVM.infoDetail() }
            // The side and bottom system bar insets become root padding, while the top inset
            // becomes topBar's top margin instead of root padding. The insets are returned
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, i ->
                val insetsType = i.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(insetsType.left, 0, insetsType.right, insetsType.bottom)
                (topBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insetsType.top
                i
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.xInput.apply {
            filters = arrayOf(AppData.editLengthFilter(720, 30))
            uiMode = InputUiMode.COMMENT
            hint = getString(R.string.tip_comment_hint_user)
        }
        mBinding.rvElements.layoutManager = LinearLayoutManager(baseContext)
        mBinding.rvElements.adapter = mElementsAdapter
        mBinding.rvComments.layoutManager = LinearLayoutManager(baseContext)
        mBinding.rvComments.adapter = mCommentAdapter
    }

    /**
     * Collects the play listeners of every audio element's media file and unregisters them from
     * the shared AudioPlay instance. Items that are not DataInfoElement, or that have no audio
     * file, are skipped.
     */
    fun removeAudioListener() {
        mElementsAdapter.items.filter { it is DataInfoElement && it.media_file != null && it.media_file!!.isAudio() }
            .map { (it as DataInfoElement).media_file!!.onAudioPlayListener }.apply {
                AudioPlay.instance.removeListeners(this)
            }
    }

    /**
     * Cancels pending file tasks, removes audio listeners and unregisters the comment observer
     * before the base teardown.
     */
    override fun onDestroy() {
        FileTaskImplement.instance.executeCancel()
        removeAudioListener()
        unRegisterDefaultEventBus(mObserver)
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Playback stops whenever the screen leaves the foreground.
        AudioPlay.instance.stop()
    }

    override fun onCreateInit() {
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first picked file is kept. A cancelled pick, or one with no data, clears the
        // image from the input.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val items = XMatisse.obtainItemResult(data)
                val files = items.matisseItemsToDataFiles()
                mBinding.xInput.setImage(files.first())
            } else {
                mBinding.xInput.setImage(null)
            }
        }
    }

    /**
     * Toggles xInput between VISIBLE and GONE, and opens the soft keyboard only when openKeyboard
     * is true.
     */
    fun showInput(isShow: Boolean, openKeyboard: Boolean = false, hint: String? = null) {
        if (!isShow) {
            mBinding.xInput.visibility = View.GONE
        } else {
            mBinding.xInput.visibility = View.VISIBLE
        }
        if (openKeyboard) mBinding.xInput.openSoftInput()
    }

    private fun renderPrice(binding: LayoutPriceBinding, info: DataInfo? = null) {
        // The price block stays hidden unless the theme code is idle or rentals.
        if (!(info?.theme_code).isIdleTheme() && !(info?.theme_code).isRentalsTheme()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.tvSellPrice.text = buildString {
            append(info?.dynamicPrice?.sellPrice.formatPriceStr0())
            // Rentals prices get a unit suffix after the formatted sell price.
            if ((info?.theme_code).isRentalsTheme()) append(" " + getString(R.string.unit_rentals))
        }
        // The discount view is shown only when getDiscount() returns a value, and hidden
        // otherwise.
        info?.dynamicPrice?.getDiscount()?.let {
            binding.tvDiscount.text = it
            binding.tvDiscount.visibility = View.VISIBLE
        } ?: run { binding.tvDiscount.visibility = View.GONE }

        // When costPrice is null, tvCostPrice keeps whatever text it had before.
        info?.dynamicPrice?.costPrice?.let {
            binding.tvCostPrice.text = "${getString(R.string.ori_price_unit)} ${it.formatPrice()}"
        }
        binding.root.visibility = View.VISIBLE
    }

    private fun renderCoversLayout(binding: ActInfoShowBinding, covers: List<DataFile>) {
        if (covers.isNotEmpty()) {
            // One cover gets a single column, and 2 or 4 covers get two columns, so 4 makes a 2x2
            // grid. Three covers, or five or more, get three columns.
            binding.rvCover.layoutManager = when (covers.size) {
                1 -> LinearLayoutManager(baseContext)

                2, 4 -> StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

                else -> StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
            }
            // The spacing decoration is only applied to grid layouts; removing it first keeps it
            // from being added twice.
            if (binding.rvCover.layoutManager is StaggeredGridLayoutManager) {
                binding.rvCover.removeItemDecoration(coverItemDecoration)
                binding.rvCover.addItemDecoration(coverItemDecoration)
            }
            binding.rvCover.adapter = mCoversAdapter
            mCoversAdapter.submitList(covers)
        }
    }

    private fun renderInfo(binding: ActInfoShowBinding, info: DataInfo? = null) {
        renderTopBar(binding, info)
        renderPrice(binding.layoutPrice, info)
        binding.ipAddress.text = info.getTimeIP()
        // A positive count is formatted with a trailing space, so 5 becomes "5 ". Zero or null
        // passes an empty string into the text_comment_num template.
        binding.commentNum.text = (info?.comment_total ?: 0).let {
            "${if (it > 0) "$it " else ""}"
        }.let { getString(R.string.text_comment_num, it) }
    }

    /**
     * Does nothing until info is available. Space records show spaceTitle with a review label;
     * other records show the portrait, name, site and theme subtitle, and title.
     */
    private fun renderTopBar(binding: ActInfoShowBinding, info: DataInfo? = null) {
        if (info == null) return
        // Spaces are judged by their own status, while other records use the status of their
        // space.
        val status = if (info.isSpace()) info.status else info.space_status
        binding.portrait.visibility = if (info.isSpace()) View.GONE else View.VISIBLE
        if (binding.portrait.visibility == View.VISIBLE)
            binding.portrait.loadImage(info.showPortrait ?: mVM.mPortrait)
        if (info.isSpace()) {
            binding.spaceTitle.text = info.showUserName ?: mVM.mName
            binding.spaceReviewLabel.setImageResource(
                when (status) {
                    6 -> R.drawable.icon_label_space
                    7, 4 -> R.drawable.icon_lable_review_under
                    else -> R.drawable.icon_lable_review_failed
                }
            )
            binding.spaceReviewLabel.visibility = View.VISIBLE
            binding.spaceTitle.visibility = View.VISIBLE
            binding.contentTitle.visibility = View.GONE
        } else {
            // Falls back to the name held in the view model when the record has no showUserName,
            // just as the portrait falls back to mPortrait.
            binding.title.text = info.showUserName ?: mVM.mName
            binding.subTitle.text = "${info.site_short}·${info.theme_name}"
            binding.contentTitle.text = info.title.removeLineBreaks()
            binding.title.visibility = View.VISIBLE
            binding.subTitle.visibility = View.VISIBLE
            binding.contentTitle.visibility = View.VISIBLE
        }
    }

    /**
     * A positive count is shown through toActionCount(), and zero shows the plain action label.
     * isSelected marks whether the user has already liked or collected the record.
     */
    private fun renderNum(binding: ActInfoShowBinding, info: DataInfo) {
        binding.actionLayout.actionLike.apply {
            text = if (info.like_total > 0) info.like_total.toActionCount()
                .toString() else getString(R.string.like)
            isSelected = info.is_like
        }
        binding.actionLayout.actionCollect.apply {
            text = if (info.collect_total > 0) info.collect_total.toActionCount()
                .toString() else getString(R.string.tab_collect)
            isSelected = info.is_collect
        }
        binding.actionLayout.actionComment.text =
            if (info.comment_total > 0) info.comment_total.toActionCount()
                .toString() else getString(R.string.comment)
    }
}
