/*
 * Runs the screen for composing a post from cover media, a title and body elements, either as a
 * new post or by editing an existing one. onCreate passes the intent extras to VMInfoEdit before
 * super.onCreate runs, and the view model's LiveData then drives the page state, the theme and
 * site labels and the classify row. The three section layouts share one RecyclerView through
 * AdapterInfoAdd, with a single footer row added by QuickAdapterHelper. Picker and space-name
 * results come back through onActivityResult into the matching section. Submit and draft saving
 * both collect covers, title and elements and hand them to the view model.
 */
package com.wc.mobile.info.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.formatPriceStr
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.common.removeLineBreaks
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataPrice
import com.wc.mobile.core.registerDefaultEventBus
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.core.unRegisterDefaultEventBus
import com.wc.mobile.info.AdapterInfoAdd
import com.wc.mobile.info.LayoutInfoAddCovers
import com.wc.mobile.info.LayoutInfoAddElements
import com.wc.mobile.info.LayoutInfoAddTitle
import com.wc.mobile.info.MultiItemType
import com.wc.mobile.info.Router
import com.wc.mobile.info.VHItemInfoAddElementFooterAudio
import com.wc.mobile.info.databinding.ActInfoPublishBinding
import com.wc.mobile.info.databinding.ItemInfoAddElementFooterBinding
import com.wc.mobile.info.databinding.LayoutInfoAddClassifyBinding
import com.wc.mobile.info.dialog.DialogInfoEditExitTip
import com.wc.mobile.info.dialog.DialogInfoEditPrice
import com.wc.mobile.info.vm.InfoSubmitType
import com.wc.mobile.info.vm.VMInfoEdit
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XDialog
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.postEvent
import com.wc.mobile.widget.xinput.AudioPlay
import com.wc.mobile.widget.xinput.XInputAction
import com.calravio.core.utils.LogUtils
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse
import com.calravio.xmatisse.filter.Filter
import com.calravio.xmatisse.internal.entity.CaptureStrategy
import com.calravio.xmatisse.internal.entity.IncapableCause
import com.calravio.xmatisse.internal.entity.Item

class ActInfoPublish : XActivity() {

    /**
     * Set by the ARouter injector that init calls; stays null when no ServiceSite provider is
     * found.
     */
    @JvmField
    var serviceSite: ServiceSite? = null

    /**
     * These request codes must stay distinct, because onActivityResult picks the target section by
     * comparing against them.
     */
    private val XMATISSE_COVER_REQUEST = 1
    private val XMATISSE_ELEMENT_REQUEST = 2
    private val SPACE_NAME_REQUEST = 3

    override val mBinding by binding(ActInfoPublishBinding::inflate)

    private val mVM: VMInfoEdit by viewModels()

    /**
     * Built lazily, so it is created after onCreate has copied the extras into mVM and reads the
     * final submitType and themeCode.
     */
    val mLayoutCovers by lazy {
        LayoutInfoAddCovers(mVM.submitType, mVM.themeCode)
    }

    val mLayoutTitle by lazy {
        LayoutInfoAddTitle(mVM.submitType)
    }

    val mLayoutElements by lazy {
        LayoutInfoAddElements()
    }

    val mAdapter by lazy {
        AdapterInfoAdd(
            mutableListOf(
                MultiItemType.Covers.id,
                MultiItemType.Title.id,
                MultiItemType.Elements.id,
            )
        ).apply {
            addItemType(MultiItemType.Covers.id, mLayoutCovers)
            addItemType(MultiItemType.Title.id, mLayoutTitle)
            addItemType(MultiItemType.Elements.id, mLayoutElements)
            // Each list entry is the section's type id itself, so the entry doubles as its view
            // type; a non-Int entry maps to 111.
            onItemViewType { position, list -> list[position] as? Int ?: 111 }
        }
    }

    private val mAdapterHelper by lazy {
        // The footer adapter holds the single item 0, so exactly one footer row follows the
        // sections; binding does nothing because the row has no per-item data.
        QuickAdapterHelper.Builder(mAdapter).build().addAfterAdapter(
            object :
                BaseQuickAdapter<Int, VHItemInfoAddElementFooterAudio>(listOf(0)) {
                override fun onCreateViewHolder(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int,
                ) = VHItemInfoAddElementFooterAudio(
                    ItemInfoAddElementFooterBinding.inflate(
                        LayoutInflater.from(context),
                        parent, false
                    )
                )

                override fun onBindViewHolder(
                    holder: VHItemInfoAddElementFooterAudio,
                    position: Int,
                    item: Int?,
                ) = Unit
            }
        )
    }

    val layoutInfoAddClassify by lazy {
        LayoutInfoAddClassifyBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Both pickers share this filter. Returning an IncapableCause rejects the item and returning
     * null accepts it, and the first failing check decides the message. The size limits are
     * megabytes turned into bytes, so if a limit were 100, anything over 104857600 bytes would be
     * refused.
     */
    val xMatisseFilter: Filter by lazy {
        object : Filter() {
            override fun constraintTypes(): MutableSet<MimeType> {
                return MimeType.ofAll()
            }

            override fun filter(context: Context?, item: Item?): IncapableCause? {
                if (item == null) {
                    return null
                }
                // Either side over 2560 is enough to reject, so a 1440x3200 video fails on its
                // height alone.
                if (item.isVideo() && (item.width > 2560 || item.height > 2560)) {
                    // 定义最大允许的分辨率
                    return IncapableCause(getString(R.string.tip_xmatisse_error_type_video_support_max_resolution))
                }

                if (item.isVideo() && item.size > (CommonApiManager.UPLOAD_MAX_VIDEO_SIZE * 1024 * 1024)) {
                    return IncapableCause(
                        getString(
                            R.string.tip_xmatisse_error_over_size_by_filter,
                            CommonApiManager.UPLOAD_MAX_VIDEO_SIZE
                        )
                    )
                }

                // A GIF under its own limit still falls through to the image check below, so it
                // must pass both.
                if (item.isImage() && item.path.lowercase().endsWith("gif")) {
                    if (item.size > (CommonApiManager.UPLOAD_MAX_GIF_SIZE * 1024 * 1024)) {
                        return IncapableCause(
                            getString(
                                R.string.tip_xmatisse_error_over_size_by_filter,
                                CommonApiManager.UPLOAD_MAX_GIF_SIZE
                            )
                        )
                    }
                }

                // Any image, GIF or not, has to fit this general image limit.
                if (item.isImage() && item.size > (CommonApiManager.UPLOAD_MAX_IMAGE_SIZE * 1024 * 1024)) {
                    return IncapableCause(
                        getString(
                            R.string.tip_xmatisse_error_over_size_by_filter,
                            CommonApiManager.UPLOAD_MAX_IMAGE_SIZE
                        )
                    )
                }
                return null
            }
        }
    }

    init {
        // Runs at construction, before any lifecycle callback, so serviceSite is already set when
        // the click listeners use it.
        ARouter.getInstance().inject(this)
    }

    /**
     * Shows the sell price and only the last entry of the classify list; with no price, null goes
     * to formatPriceStr.
     */
    fun LayoutInfoAddClassifyBinding.renderClassify() {
        tvPriceValue.text = (mVM.price?.sellPrice).formatPriceStr()
        tvClassify.text = mVM.classify?.last()
    }

    override fun onInitState() {
        super.onInitState()

        registerDefaultEventBus(mLayoutCovers)

        registerDefaultEventBus(mLayoutTitle)

        // Code 0 reopens the cover picker and code 1 opens the price dialog by simulating a click;
        // any other value is only logged. The price click only has a listener once initIdleLayout
        // has wired it for idle or rentals themes.
        mVM.idleParameterValidation.observe(this) {
            LogUtils.d("idleParameterValidation: $it")
            if (it == 0) {
                mLayoutCovers.onClickCoverAction()
            }
            if (it == 1) {
                layoutInfoAddClassify.tvPrice.performClick()
            }
        }

        mVM.updateClassify.observe(this) {
            LogUtils.d("updateClassify: $it")
            layoutInfoAddClassify.renderClassify()
        }

        // When a location is required, the site picker opens as if the user had tapped it.
        mVM.needGeo.observe(this) {
            LogUtils.d("needGeo: $it")
            mBinding.btnSite.performClick()
        }

        mVM.themeName.observe(this) {
            LogUtils.d("themeName: $it")
            mBinding.btnTheme.text = it
        }

        mVM.siteName.observe(this) {
            LogUtils.d("siteName: $it")
            mBinding.btnSite.text = it
        }

        mVM.ui.observe(this) {
            LogUtils.d("ui: $it")
            // A null state would throw here.
            mBinding.pageState.setState(it!!)
        }

        // Starts the first load by running the same handler as the retry button.
        mBinding.pageState.onClickTry()
    }

    override fun onInitListener() {
        super.onInitListener()

        val binding = mBinding
        binding.topBar.setOnClickBack {
            onBackPressed()
        }
        binding.btnSite.setOnDebouncedClickListener {
            (serviceSite?.routerGeoList(
                mVM.site.city_code!!,
                mVM.site.siteName
            ) as XDialog).show(supportFragmentManager)
        }
        binding.btnOk.setOnDebouncedClickListener {
            // The callback gets the submit type. A space result refreshes the user's space and
            // closes the screen, while a post or draft result sends the main screen to index 0 and
            // routes there with offAll.
            mVM.submitInfo(
                mLayoutCovers.getCovers(),
                mLayoutTitle.title.removeLineBreaks(),
                mLayoutElements.getElements()
            ) {
                if (it.isSpace()) {
                    postEvent(AppCommon.CODE_UPDATE_SPACE, AppData.userId)
                    finish()
                } else if (it.isInfo() || it.isDraft()) {
                    postEvent(AppCommon.CODE_MAIN_INDEX, 0)
                    CommonRouter.main().offAll()
                }
            }
        }

        // The cap keeps the total at 9 covers: with 4 covers already added, at most 5 more can be
        // picked.
        mLayoutCovers.onClickCoverAction = {
            XMatisse.from(this)
                .choose(MimeType.ofAll(), true)
                .captureStrategy(
                    CaptureStrategy(
                        false,
                        "${baseContext.packageName}.fileprovider"
                    )
                )
                .countable(true)
                .capture(true)
                .showPreview(true)
                .maxSelectable(9 - mLayoutCovers.getCoverSize())
                .oneVideo(true)
                .addFilter(xMatisseFilter)
                .forResult(XMATISSE_COVER_REQUEST)
        }
        mLayoutCovers.onClickCover = {
            Router.infoPreviewMediaByCover(it, mLayoutCovers.getCovers()).start()
        }

        // Focus changes in the title are ignored.
        mLayoutTitle.onFocusListener = { is_focus: Boolean ->
        }
        mLayoutTitle.onClickSpaceName = {
            Router.spaceName(it).startForResult(this, SPACE_NAME_REQUEST)
        }

        // Focus enables or disables the input bar, but the soft keyboard is forced open in both
        // cases.
        mLayoutElements.onFocusListener = { is_focus: Boolean ->
            mBinding.xInput.setDisable(!is_focus)
            mBinding.xInput.forceOpenSoftInput()
        }

        mLayoutElements.onClickMedia = {
            mLayoutElements.getMedias(it) { pos, medias ->
                Router.infoPreviewMedia(pos, medias).start()
            }
        }

        // XInput sends (text, image, audio); images come through the picker, so only the
        // recorded audio is used here.
        mBinding.xInput.setOnClickSend { text, imgFile, audioFile ->
            if (audioFile != null) {
                mLayoutElements.addMedias(listOf(audioFile))
            }
        }
        mBinding.xInput.setOnClickAction { action ->
            if (action is XInputAction.Image) {
                // The body picker lets up to 9 items be picked each time, whatever is already
                // present, and has no one-video limit.
                XMatisse.from(this)
                    .choose(MimeType.ofAll())
                    .captureStrategy(
                        CaptureStrategy(
                            false,
                            "${baseContext.packageName}.fileprovider"
                        )
                    )
                    .countable(true)
                    .capture(true)
                    .showPreview(true)
                    .maxSelectable(9)
                    .addFilter(xMatisseFilter)
                    .forResult(XMATISSE_ELEMENT_REQUEST)
            }
        }

        // In add mode the classify row is set up before initAdd. In edit mode the layout setup and
        // the filling of all three sections wait for initEdit's callback, so nothing is shown
        // before the data arrives.
        mBinding.pageState.onClickTry = {
            if (mVM.submitType.isAdd()) {
                initIdleLayout()
                mVM.initAdd()
            } else {
                mVM.initEdit(
                ) { covers, title, elements ->
                    initIdleLayout()
                    mLayoutCovers.setCovers(covers)
                    mLayoutTitle.title = title ?: ""
                    mLayoutElements.setElements(elements)
                }
            }
        }
    }

    /**
     * Applies only to idle and rentals themes: it wires the price dialog and classify routing,
     * swaps the title hint and places the classify row in the input bar's expand area.
     */
    private fun initIdleLayout() {
        if (mVM.themeCode.isIdleTheme() || mVM.themeCode.isRentalsTheme()) {
            val binding = layoutInfoAddClassify
            binding.tvPrice.setOnDebouncedClickListener {
                DialogInfoEditPrice(
                    mVM.themeCode ?: "",
                    mVM.price?.sellPrice,
                    mVM.price?.costPrice
                ).apply {
                    // Stores the new prices and redraws the row at once, without waiting for the
                    // view model.
                    onResult = { price, costPrice ->
                        mVM.price = DataPrice(price, costPrice)
                        binding.renderClassify()
                    }
                }.show(supportFragmentManager)
            }
            binding.tvClassify.setOnDebouncedClickListener {
                // Throws if themeCode is null.
                serviceSite?.routerThemeClassify(mVM.themeCode!!, null)?.start()
            }

            mLayoutTitle.setHint(getString(R.string.input_info_add_title_idle_hint))
            mBinding.xInput.addExpandView(binding.root)
        }
    }

    override fun onInitView() {
        super.onInitView()

        mBinding.run {
            // Space submissions relabel the confirm button as create.
            if (mVM.submitType.isSpace()) {
                btnOk.text = getString(R.string.btn_create)
            }
            rv.layoutManager = LinearLayoutManager(baseContext)
            rv.adapter = mAdapterHelper.adapter
        }

        // Prefills the title from a non-empty space name passed by the caller.
        intent.extras?.getString(RouteParam.SPACE_NAME)?.run {
            if (this.isNotEmpty()) {
                mLayoutTitle.title = this
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch needs RESULT_OK and non-null data, so a cancelled pick changes nothing.
        if (requestCode == XMATISSE_COVER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            mLayoutCovers.addCovers(
                XMatisse.obtainItemResult(data).matisseItemsToDataFiles()
            )
        } else if (requestCode == XMATISSE_ELEMENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            mLayoutElements.addMedias(
                XMatisse.obtainItemResult(data).matisseItemsToDataFiles()
            )
        } else if (requestCode == SPACE_NAME_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            mLayoutTitle.title = data.getStringExtra(AppCommon.CODE_SPACE_NAME) ?: ""
        }
        // This runs for both picker codes even when the pick was cancelled, and clears the input
        // bar's image.
        if (requestCode == XMATISSE_COVER_REQUEST || requestCode == XMATISSE_ELEMENT_REQUEST) {
            mBinding.xInput.setImage(null)
        }
    }

    override fun onBackPressed() {
        // Space mode exits at once with no draft prompt.
        if (mVM.submitType.isSpace()) {
            super.onBackPressed()
        } else {
            // The screen closes without a prompt only when all three sections are empty; anything
            // entered brings up the exit dialog, which offers to save a draft.
            if (mLayoutCovers.getCovers().isNullOrEmpty()
                && mLayoutTitle.title.isNullOrEmpty()
                && mLayoutElements.getElements().isNullOrEmpty()
            ) {
                super.onBackPressed()
            } else {
                DialogInfoEditExitTip().apply {
                    onClickSave = {
                        mVM.saveDraft(
                            mLayoutCovers.getCovers(),
                            mLayoutTitle.title.removeLineBreaks(),
                            mLayoutElements.getElements()
                        ) {
                            when (it) {
                                is InfoSubmitType.AddDraft -> {
                                    // The draft event carries the spaceId and themeCode for a new
                                    // draft, but only the themeCode for an edited one.
                                    postEvent(AppCommon.CODE_ADD_DRAFT, mVM.spaceId, mVM.themeCode)
                                }

                                is InfoSubmitType.EditDraft -> {
                                    postEvent(AppCommon.CODE_EDIT_DRAFT, mVM.themeCode)
                                }

                                else -> Unit
                            }
                            // Runs after any draft result, including other types, so a save always
                            // closes the screen.
                            finish()
                        }
                    }
                }.show(supportFragmentManager)
            }
        }
    }


    override fun onStop() {
        super.onStop()
        // Shared audio playback stops when the screen leaves the foreground.
        AudioPlay.instance.stop()
    }

    override fun onDestroy() {
        // The event bus unregistrations mirror the two registrations in onInitState.
        FileTaskImplement.instance.executeCancel()
        mLayoutElements.removeAudioListener()
        unRegisterDefaultEventBus(mLayoutCovers)
        unRegisterDefaultEventBus(mLayoutTitle)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // Must come before super.onCreate, so the view model holds the submit type, theme and
            // other route values before anything reads them.
            mVM.initBundleParam(it)
        }
        super.onCreate(savedInstanceState)
    }
}
