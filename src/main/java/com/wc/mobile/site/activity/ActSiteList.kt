/*
 * Shows a selectable list of sites, with a location header, section keys and a search mode, and
 * reacts to the LiveData that VMSiteList publishes. Observers are registered in onInitState before
 * mVM.init() starts loading. Lists go to three BaseMultiItemAdapter instances: the header adapter,
 * the main list adapter and the search adapter. All three share one view-type mapping and one set
 * of render functions. The text in etSearch switches which RecyclerView is visible, and the same
 * text is read back while binding rows to highlight matches. mToSetting lets onStart reload the
 * location city after the user comes back from a system settings screen.
 */
package com.wc.mobile.site.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.resource.R
import com.wc.mobile.site.LocationState
import com.wc.mobile.site.MultiItemType
import com.wc.mobile.site.VHSite
import com.wc.mobile.site.VHSiteKey
import com.wc.mobile.site.VHSiteLocation
import com.wc.mobile.site.databinding.ActSiteListBinding
import com.wc.mobile.site.databinding.ItemSiteBinding
import com.wc.mobile.site.databinding.ItemSiteKeyBinding
import com.wc.mobile.site.databinding.ItemSiteLocationBinding
import com.wc.mobile.site.vm.VMSiteList
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.stickyitemdecoration.OnStickyChangeListener
import com.wc.mobile.widget.stickyitemdecoration.StickyItemDecoration
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.PermissionUtils
import com.calravio.core.utils.SnackbarUtils

/**
 * The sticky section header, the location row and the back handling all depend on the lazily built
 * adapters and the decoration declared at the bottom of the class.
 */
class ActSiteList : XActivity() {

    /**
     * Set to true just before opening location or app-details settings; onStart reads it once and
     * resets it.
     */
    private var mToSetting: Boolean = false
    override val mBinding: ActSiteListBinding by binding { ActSiteListBinding.inflate(it) }

    val mVM: VMSiteList by viewModels()

    /**
     * The FROM route extra defaults to an empty string and is kept in the view model so the back
     * button can check where the screen was opened from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        if (null != bundle) {
            mVM.mFrom = bundle.getString(RouteParam.FROM, "")
            LogUtils.d(TAG, "from: ${mVM.mFrom}")
        }
    }

    override fun onInitState() {
        super.onInitState()
        mVM.locationState.observe(this) {
            LogUtils.d(TAG, "observe, locationState: $it")
            if (null == it) return@observe
            // The header adapter's list is [title string, LocationState], so index 1 is the
            // location row; replacing it leaves the title at index 0 untouched.
            mHeaderAdapter[1] = it
        }
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe, list: $it")
            if (null == it) return@observe
            mAdapter.submitList(it)
            // Called after every fresh list so the sticky head's visibility is re-evaluated
            // against the new list, even though no scroll happened.
            stickyListener.onScrollable(Int.MIN_VALUE)
        }
        mVM.listMore.observe(this) {
            LogUtils.d(TAG, "observe, listMore: $it")
            if (null == it) return@observe
            // Load-more pages are appended to the end rather than replacing the list.
            mAdapter.addAll(it)
        }

        mVM.searchList.observe(this) {
            LogUtils.d(TAG, "observe, searchList: ${it?.size}")
            // Unlike the other observers there is no null guard, so a null value is passed
            // straight to submitList.
            mSearchAdapter.submitList(it)
        }

        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.xRv.setState(it)
        }

        mVM.locationChange.observe(this) {
            LogUtils.d(TAG, "observe, locationChange: $it")
            if (null == it) return@observe
            // Offers to switch to the site in the event; confirming submits that site and closes
            // the screen only from inside the submit callback.
            XDialogTip().init(
                getString(R.string.location_change),
                getString(R.string.tip_location_change),
                getString(R.string.btn_location_change, it.siteName),
                getString(R.string.btn_no_tanks),
                onClickOk = {
                    mVM.cityFtprtSubmit(it) {
                        finish()
                    }
                }
            ).show(supportFragmentManager)
        }

        mVM.init()
    }

    override fun onInitListener() {
        // Three cases: a non-empty search is cleared, which through the TextWatcher brings the
        // main list back; when mFrom equals "/app/start" a dialog appears whose cancel button
        // exits; otherwise the screen just finishes.
        mBinding.btnBack.setOnDebouncedClickListener {
            mBinding.run {
                if ((etSearch.text?.isNotEmpty() == true)) {
                    // back when search
                    etSearch.clearFocus()
                    etSearch.setText("")
                } else {
                    if (mVM.mFrom == "/app/start") {
                        // exit app
                        XDialogTip().init(
                            getString(R.string.title_select_city),
                            getString(R.string.tip_city_list_back),
                            getString(R.string.btn_keep_select_city),
                            getString(R.string.btn_exit_app),
                            onClickCancel = {
                                finish()
                                application.onTerminate()
                            }
                        ).show(supportFragmentManager)
                    } else {
                        finish()
                    }
                }
            }
        }

        mBinding.run {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every edit pushes the text into _searchFlow and swaps the lists: typing "a"
                // hides xRv and shows rvSearch, and clearing the text does the reverse.
                override fun afterTextChanged(s: Editable?) {
                    mVM._searchFlow.value = s.toString()
                    xRv.isVisible = s.isNullOrEmpty()
                    rvSearch.isVisible = s.isNullOrEmpty().not()
                }

            })
        }
        // Positions are checked against xRv.items before indexing, and only String items, which
        // are the section keys, change the sticky label.
        mBinding.stickyHead.setDataCallback { position ->
            mBinding.run {
                if (position < xRv.items.size) {
                    val item = xRv.items[position]
                    if (item is String) {
                        stickyHeadLayout.cityKey.text = item
                    }
                }
            }
        }

        // Pull-to-refresh and load-more both call cityList and differ only in the XUiLoading mode
        // passed.
        mBinding.xRv.onRefresh = {
            mVM.cityList(XUiLoading.Refresh)
        }
        mBinding.xRv.onLoadMore = {
            mVM.cityList(XUiLoading.LoadMore)
        }

        // The retry action reruns the whole init sequence rather than a single page request.
        mBinding.xRv.onClickTry = {
            mVM.init()
        }
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.xRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // The header adapter sits ahead of the main adapter in the same RecyclerView, so the
            // location row scrolls with the site list.
            addHeaderAdapter(mHeaderAdapter)
            addItemDecoration(stickyItemDecoration)
        }

        mBinding.rvSearch.run {
            layoutManager = LinearLayoutManager(baseContext)
            adapter = mSearchAdapter
        }
    }

    /**
     * Routes system back through the back button so both paths follow the same search and exit
     * rules.
     */
    override fun onBackPressed() {
        mBinding.btnBack.performClick()
    }

    override fun onStart() {
        super.onStart()
        // The reload happens only on the first onStart after a settings trip, because the flag is
        // cleared before the call.
        if (mToSetting) {
            mToSetting = false
            mVM.getLocationCity()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shared by all three adapters and by the sticky decoration: a String maps to SiteKey, a
     * LocationState to SiteLocation, and anything else to Site. For ["B", site] position 0 gives
     * SiteKey and position 1 gives Site.
     */
    private val onItemViewType: (Int, List<Any>) -> Int =
        { position, list ->
            if (list[position] is String) {
                MultiItemType.SiteKey.id
            } else if (list[position] is LocationState) {
                MultiItemType.SiteLocation.id
            } else {
                MultiItemType.Site.id
            }
        }

    /**
     * Each onBind checks the item's runtime type and leaves the holder unbound when it does not
     * match.
     */
    private val initItemType: BaseMultiItemAdapter<Any>.() -> Unit = {
        addItemType(MultiItemType.SiteKey.id, object : OnMultiItemAdapterListener<Any, VHSiteKey> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHSiteKey {
                return VHSiteKey(
                    ItemSiteKeyBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            override fun onBind(holder: VHSiteKey, position: Int, item: Any?) {
                if (item is String) {
                    renderCityKeyItem(holder.vb, item)
                }
            }
        })
            .addItemType(MultiItemType.SiteLocation.id, object : OnMultiItemAdapterListener<Any, VHSiteLocation> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): VHSiteLocation {
                    return VHSiteLocation(
                        ItemSiteLocationBinding.inflate(LayoutInflater.from(context), parent, false)
                    )

                }

                override fun onBind(holder: VHSiteLocation, position: Int, item: Any?) {
                    if (item is LocationState) {
                        renderLocationItem(holder.vb, item)
                    }

                }
            })
            .addItemType(MultiItemType.Site.id, object : OnMultiItemAdapterListener<Any, VHSite> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHSite {
                    return VHSite(
                        ItemSiteBinding.inflate(LayoutInflater.from(context), parent, false)
                    )

                }

                override fun onBind(holder: VHSite, position: Int, item: Any?) {
                    if (item is DataSite) {
                        renderCityItem(holder.vb, item)
                    }

                }
            })
            .onItemViewType(onItemViewType)
    }
    /**
     * Starts with the localized title and LocationState.Location, so the progress row shows until
     * the view model publishes a real state.
     */
    private val mHeaderAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>(
            mutableListOf(
                getString(R.string.location_city),
                LocationState.Location
            )
        ) {

        }.apply(initItemType)
    }

    private val mAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>() {

        }.apply(initItemType)
    }

    private val mSearchAdapter: BaseMultiItemAdapter<Any> by lazy {
        object : BaseMultiItemAdapter<Any>() {

        }.apply(initItemType)
    }

    private var mNeedShowToast: Boolean = true
    /**
     * A subTitleRes of 0 hides the subtitle, the progress bar is visible only in the Location
     * state, and the action button shows only for LocationClosed, NoPermissions and NotFound. The
     * click listener is reattached on each bind, so it always acts on the state it was bound with.
     */
    fun renderLocationItem(binding: ItemSiteLocationBinding, item: LocationState) {
        binding.run {
            title.setText(getString(item.titleRes))
            if (item.subTitleRes == 0) {
                subTitle.isVisible = false
            } else {
                subTitle.setText(getString(item.subTitleRes))
                subTitle.isVisible = true
            }
            progress.visibility = if (item is LocationState.Location) View.VISIBLE else View.INVISIBLE

            if (item is LocationState.LocationClosed || item is LocationState.NoPermissions || item is LocationState.NotFound) {
                location.setText(getString(item.btnRes))
                location.isVisible = true
            } else {
                location.visibility = View.INVISIBLE
            }

            location.setOnDebouncedClickListener {
                when (item) {
                    is LocationState.LocationClosed -> {
                        XDialogTip().init(
                            getString(R.string.title_dialog_location_closed),
                            getString(R.string.tip_dialog_location_closed),
                            getString(R.string.btn_go_open_location),
                            getString(R.string.btn_no_tanks),
                            onClickOk = {
                                try {
                                    // The flag is raised before startActivity so that onStart
                                    // refreshes the location city once the user returns.
                                    mToSetting = true
                                    val intent =
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    // A failed launch shows the exception message, or an empty
                                    // toast when the message is null.
                                    showToast(e.message ?: "")
                                }
                            }
                        ).show(supportFragmentManager)
                    }

                    is LocationState.NoPermissions -> {

                        // The permission explanation snackbar is shown at most once for each
                        // instance of this activity.
                        if (mNeedShowToast) {
                            mNeedShowToast = false
                            SnackbarUtils.with(mBinding.root)
                                .setMessage(getString(AppData.PERMISSION_LOCATION.second))
                                .setDuration(-2)
                                .show(true)
                        }
                        // The snackbar is dismissed in every callback. A full grant reloads the
                        // city, a non-empty deniedForever list offers the app settings screen, and
                        // any other denial does nothing further.
                        PermissionUtils.permission(*AppData.PERMISSION_LOCATION.first)
                            .callback { isAllGranted, granted, deniedForever, denied ->
                                SnackbarUtils.dismiss()
                                if (isAllGranted) {
                                    mVM.getLocationCity()
                                    return@callback
                                }

                                if (deniedForever.isNotEmpty()) {
                                    XDialogTip().init(
                                        getString(R.string.title_dialog_permission_on),
                                        getString(R.string.tip_permission_location),
                                        getString(R.string.btn_open_setting),
                                        getString(R.string.btn_no_tanks),
                                        onClickOk = {
                                            mToSetting = true
                                            PermissionUtils.launchAppDetailsSettings()
                                        }
                                    ).show(supportFragmentManager)
                                }
                            }
                            .request()
                    }

                    is LocationState.NotFound -> {
                        // NotFound simply asks the view model to look up the location city again.
                        mVM.getLocationCity()
                    }

                    else -> {}
                }

            }
        }
    }

    fun renderCityKeyItem(binding: ItemSiteKeyBinding, item: String) {
        binding.cityKey.text = item
    }

    /**
     * Reads the current search text and wraps every case-sensitive occurrence in a font tag before
     * parsing as HTML. For example, the name "East Park" with the search "Park" renders with
     * "Park" coloured; a blank search leaves both texts plain.
     */
    private fun renderCityItem(binding: ItemSiteBinding, item: DataSite, onClickItem: () -> Unit = {}) {
        // highlight the search keyword in name and area
        val search = mVM._searchFlow.value ?: ""
        binding.title.text = HtmlCompat.fromHtml(
            if (search.isBlank()) {
                item.siteName
            } else {
                item.siteName.replace(search, "<font color=\"#0BA952\">$search</font>")
            },
            HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
        )
        binding.subTitle.text = HtmlCompat.fromHtml(
            if (search.isBlank()) {
                item.areaName
            } else {
                item.areaName.replace(search, "<font color=\"#0BA952\">$search</font>")
            },
            HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
        )

        // The status view and the arrow are mutually exclusive: a status of 2 hides status and
        // shows the arrow, and any other value does the opposite. The root layout must contain the
        // arrow view or the !! throws.
        binding.status.isInvisible = item.status == 2
        binding.root.findViewById<View>(com.wc.mobile.widget.R.id.arrow_right_solid)!!.isInvisible = item.status != 2
        binding.portrait.loadImage(item.avatar_url.toMediaUrl())

        // Selecting a row submits it as the chosen site and finishes only from inside the submit
        // callback.
        binding.root.setOnDebouncedClickListener {
            mVM.cityFtprtSubmit(item) {
                finish()
            }
        }

        // The status view opens the internal web page at HTML_SITE_ADD instead of selecting the
        // site.
        binding.status.setOnDebouncedClickListener {
            CommonRouter.webInternal(AppCommon.HTML_SITE_ADD).start()
        }
    }

    /**
     * Both callbacks keep the sticky head hidden and reset while the main list is null or empty;
     * otherwise onScrollable forwards the offset to scrollChild.
     */
    private val stickyListener: OnStickyChangeListener by lazy {
        object : OnStickyChangeListener {
            override fun onScrollable(offsetY: Int) {
                mBinding.stickyHead.isInvisible = mVM.list.value.isNullOrEmpty()
                if (mVM.list.value.isNullOrEmpty()) {
                    mBinding.stickyHead.reset()
                } else {
                    mBinding.stickyHead.scrollChild(offsetY)
                }
            }

            override fun onInVisible() {
                mBinding.stickyHead.reset()
                mBinding.stickyHead.isInvisible = true
            }
        }
    }

    /**
     * Tracks SiteKey rows as sticky headers. The type lookup returns -1 for an empty item list, so
     * onItemViewType is never asked to index into it.
     */
    private val stickyItemDecoration: StickyItemDecoration by lazy {
        StickyItemDecoration(mBinding.stickyHead, MultiItemType.SiteKey.id).apply {
            setOnStickyChangeListener(stickyListener)
            setFindItemViewType { position ->
                if (mBinding.xRv.items.isEmpty()) -1 else onItemViewType(position, mBinding.xRv.items)
            }
        }
    }

}
