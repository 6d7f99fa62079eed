/*
 * Bottom-sheet dialog for picking a site: a header row for the device's current location sits
 * above a list of sites for one city, and both are driven by LiveData from VMGeoList. The fragment
 * arguments set the view model's city code and name before super.onViewCreated runs. onInitState
 * then observes the list, UI state, city name and location state, and starts the first location
 * lookup and list load. Picking a site posts CODE_GEO_CHECK, calls onClickGeo and dismisses.
 * Picking a located city whose area code is too short reloads the list for that city instead.
 */
package com.wc.mobile.site.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataSite
import com.wc.mobile.resource.R
import com.wc.mobile.site.LocationState
import com.wc.mobile.site.Router
import com.wc.mobile.site.VHGeo
import com.wc.mobile.site.databinding.DialogGeoListBinding
import com.wc.mobile.site.databinding.ItemGeoBinding
import com.wc.mobile.site.databinding.ItemGeoLocationBinding
import com.wc.mobile.site.vm.VMGeoList
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.postEvent
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.PermissionUtils
import com.calravio.core.utils.ToastUtils

class DialogGeoList: XDialogBottom() {
    override val mBinding: DialogGeoListBinding by viewBinding(DialogGeoListBinding::inflate)
    private val mVM by viewModels<VMGeoList>()
    /**
     * Limits the permission toast to the first NoPermissions tap in this dialog instance.
     */
    private var mNeedShowToast = true
    /**
     * Set just before leaving for system location settings or app-details settings; onStart reads
     * it and clears it.
     */
    private var mToSetting = false
    /**
     * Called with the chosen site after the CODE_GEO_CHECK event is posted and before dismiss. The
     * default does nothing.
     */
    var onClickGeo: (DataSite) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments the view model keeps its own defaults; with arguments, a missing
        // CITY_CODE reads as 0 and a missing name as an empty string.
        arguments?.let {
            with(mVM) {
                mCityCode = it.getInt(RouteParam.CITY_CODE, 0)
                setCityName(it.getString(RouteParam.CITY_NAME, ""))
                LogUtils.d(TAG, "mCityCode: $mCityCode")
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onInitView() {
        with(mBinding) {
            xRv.layoutManager = LinearLayoutManager(context)
            xRv.adapter = mAdapter
        }
    }

    override fun onInitListener() {
        with(mBinding) {
            tvChange.setOnDebouncedClickListener { Router.siteList("/site/geo/list").start() }
            // Retrying from the list's error state reloads sites using the current mCityCode,
            // which may have been changed by a located city tap.
            xRv.onClickTry = { mVM.cityGeoList() }
        }
    }

    override fun onInitState() {
        mVM.list.observe(this) {
            LogUtils.d(TAG, "list: $it")
            mAdapter.submitList(it)
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "ui: $it")
            mBinding.xRv.setState(it)
        }
        mVM.cityName.observe(this) {
            LogUtils.d(TAG, "cityName: $it")
            // A null or empty name leaves the previous header text unchanged.
            if (!it.isNullOrEmpty()) {
                // The city name is wrapped in a green font tag, inserted into the
                // location_geo_cur_site template, and parsed as HTML.
                mBinding.tvGeoCurSite.text = Html.fromHtml(getString(R.string.location_geo_cur_site, """<font color="#0BA952">$it</font>"""), Html.FROM_HTML_OPTION_USE_CSS_COLORS)
            }
        }
        mVM.locationState.observe(this) {
            LogUtils.d(TAG, "locationState: $it")
            // The location header renders either a LocationState, meaning in progress or failed,
            // or a resolved DataSite; any other value leaves the row as it is.
            when (it) {
                is LocationState -> {
                    renderLocationItem(mBinding.geoLocation, it)
                }
                is DataSite -> {
                    renderLocationCityItem(mBinding.geoLocation, it)
                }
            }
        }
        // Both loads start only after every observer is attached, so their first results reach the
        // views.
        mVM.getLocationGeo()
        mVM.cityGeoList()
    }

    /**
     * 实时定位 点击
     */
    private fun renderLocationItem(binding: ItemGeoLocationBinding, item: LocationState) {
        with(binding) {
            title.text = getString(item.titleRes)
            // A subTitleRes of 0 means the state has no subtitle.
            if (item.subTitleRes == 0) {
                subTitle.visibility = View.GONE
            } else {
                subTitle.text = getString(item.subTitleRes)
                subTitle.visibility = View.VISIBLE
            }
            // The spinner shows only while locating; INVISIBLE keeps its layout space.
            progress.visibility = when(item) {
                is LocationState.Location -> View.VISIBLE
                else -> View.INVISIBLE
            }
            // The action button appears only for the three states the user can recover from,
            // labelled with that state's btnRes.
            location.visibility = when(item) {
                is LocationState.LocationClosed,
                is LocationState.NoPermissions,
                is LocationState.NotFound -> {
                    location.text = getString(item.btnRes)
                    View.VISIBLE
                }
                else -> {
                    View.INVISIBLE
                }
            }
            // The listener is replaced on every render, so a tap always acts on the most recent
            // state item.
            location.setOnDebouncedClickListener {
                when (item) {
                    is LocationState.LocationClosed -> {
                        XDialogTip().init(
                            getString(R.string.title_dialog_location_closed),
                            getString(R.string.tip_dialog_location_closed),
                            getString(R.string.btn_go_open_location),
                            getString(R.string.btn_no_tanks),
                            {
                                try {
                                    // The flag is set before startActivity so that returning to
                                    // this dialog triggers a new location attempt in onStart.
                                    mToSetting = true
                                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    showToast(e.message ?: "")
                                }
                            }
                        ).show(childFragmentManager)
                    }
                    is LocationState.NoPermissions -> {
                        if (mNeedShowToast) {
                            mNeedShowToast = false
                            ToastUtils.make().setGravity(Gravity.TOP, 0, 0)
                                .show(AppData.PERMISSION_LOCATION.second)
                        }
                        // If all permissions are granted, location is retried. If any are denied
                        // forever, a dialog offers the app settings screen. An ordinary denial
                        // does nothing, so the user can tap again.
                        PermissionUtils.permission(*AppData.PERMISSION_LOCATION.first)
                            .callback { isAllGranted, granted, deniedForever, denied ->
                                if (isAllGranted) {
                                    mVM.getLocationGeo()
                                } else if (deniedForever.isNotEmpty()) {
                                    XDialogTip().init(
                                        getString(R.string.title_dialog_permission_on),
                                        getString(R.string.tip_permission_location),
                                        getString(R.string.btn_open_setting),
                                        getString(R.string.btn_no_tanks),
                                        {
                                            mToSetting = true
                                            PermissionUtils.launchAppDetailsSettings()
                                        }
                                    ).show(childFragmentManager)
                                }
                            }.request()
                    }
                    is LocationState.NotFound -> {
                        mVM.getLocationGeo()
                    }
                    else -> {}
                }
            }
            // Tapping anywhere on the row acts like tapping the action button.
            root.setOnDebouncedClickListener { location.performClick() }
        }
    }

    /**
     * 定位结果
     */
    private fun renderLocationCityItem(binding: ItemGeoLocationBinding, item: DataSite) {
        with(binding) {
            title.text = item.siteName
            subTitle.text = item.areaName
            subTitle.visibility = View.VISIBLE
            arrowRightSolid.visibility = View.VISIBLE
            portrait.visibility = View.GONE
            progress.visibility = View.GONE
            location.visibility = View.GONE
            arrowRightSolid.setOnDebouncedClickListener {
                // An area_code with at least six digits counts as a selectable area; 110105
                // passes, while 1101 falls to the else branch.
                if (item.area_code != null && item.area_code.toString().length >= 6) {
                    // The item is changed in place: code takes the area code, with a null mapped
                    // to 0, before it is posted and passed on.
                    item.code = item.area_code ?: 0
                    postEvent(AppCommon.CODE_GEO_CHECK, item)
                    onClickGeo.invoke(item)
                    dismiss()
                } else {
                    // Otherwise the located city's code becomes mCityCode (null becomes 0) and the
                    // list reloads with that city's sites.
                    mVM.mCityCode = item.city_code ?: 0
                    mVM.cityGeoList()
                }
            }
            // A tap on the row is forwarded to the arrow's handler.
            root.setOnDebouncedClickListener { arrowRightSolid.performClick() }
        }
    }

    /**
     * Created lazily on first use in onInitView with an empty list; the list observer fills it
     * through submitList.
     */
    private val mAdapter: BaseQuickAdapter<DataSite, VHGeo> by lazy {
        object : BaseQuickAdapter<DataSite, VHGeo>(ArrayList()) {
            override fun onBindViewHolder(holder: VHGeo, position: Int, item: DataSite?) {
                // Null items bind nothing, so a recycled holder keeps its earlier title and
                // listener.
                item?.let {
                    renderItem(holder.vb, it)
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHGeo {
                return VHGeo(ItemGeoBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    /**
     * 选择城市、区域
     */
    internal fun renderItem(binding: ItemGeoBinding, item: DataSite) {
        binding.root.setTitle(item.siteName)
        // Uses the same selection path as a located area, but without copying area_code into code.
        binding.root.setOnDebouncedClickListener {
            postEvent(AppCommon.CODE_GEO_CHECK, item)
            onClickGeo.invoke(item)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before retrying, so each trip to settings causes exactly one new
        // location lookup.
        if (mToSetting) {
            mToSetting = false
            mVM.getLocationGeo()
        }
    }
}
