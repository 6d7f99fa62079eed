/*
 * Shows a scrolling list of site themes for one space, driven by VMThemeList. Route extras give
 * the view model a space id and name at creation. Observers then push the city, the theme list and
 * the loading state into the left button, the adapter and the xRv container. Loading goes through
 * xRv's retry callback, which asks the view model for the city's theme list, and item clicks are
 * passed back to the view model.
 */
package com.wc.mobile.site.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.site.Router
import com.wc.mobile.site.VHTheme
import com.wc.mobile.site.databinding.ActThemeListBinding
import com.wc.mobile.site.databinding.ItemSiteThemeBinding
import com.wc.mobile.site.renderItem
import com.wc.mobile.site.vm.VMThemeList
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils

class ActThemeList : XActivity() {
    override val mBinding: ActThemeListBinding by binding(ActThemeListBinding::inflate)
    internal val mVM: VMThemeList by viewModels()

    private val mAdapter by lazy {
        object : BaseQuickAdapter<DataSiteThem, VHTheme>() {
            override fun onBindViewHolder(holder: VHTheme, position: Int, item: DataSiteThem?) {
                // Null items are skipped and leave the row as it was; the click callback forwards
                // its argument to the view model.
                item?.let { holder.vb.renderItem(item) { mVM.onClickItem(it) }}
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHTheme {
                ItemSiteThemeBinding.inflate(layoutInflater, parent, false).let { return VHTheme(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see the newest extras, not the
        // launch ones.
        setIntent(intent)
        intent?.extras?.let {

        }
    }

    override fun onInitState() {
        super.onInitState()

        mVM.city.observe(this) { city->
            LogUtils.d(TAG, "observe, city: $city")
            mBinding.btnLeft.text = city.siteName
        }

        mVM.list.observe(this) { list->
            LogUtils.d(TAG, "observe, list: $list")
            mAdapter.submitList(list)
        }

        mVM.ui.observe(this) { ui ->
            LogUtils.d(TAG, "observe, ui: $ui")
            mBinding.xRv.setState(ui)
        }

        // Starts the first load by running the same retry callback that the retry action uses.
        mBinding.xRv.onClickTry()
    }

    override fun onInitListener() {
        with(mBinding) {
            btnLeft.setOnDebouncedClickListener { Router.siteList("/them/list").start() }
            xRv.onClickTry = { mVM.cityThemList(XUiLoading.Page) }
        }
    }

    override fun onInitView() {
        with(mBinding) {
            spaceName.text = mVM.spaceName

            xRv.apply {
                layoutManager = LinearLayoutManager(xRv.context)
                adapter = mAdapter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are copied into the view model before super.onCreate runs.
        intent.extras?.let {
            // Any value type is read through its string form, so 12 and "12" both give 12; a
            // missing key gives 0.
            mVM.spaceId = it[RouteParam.SPACE_ID]?.toString()?.toInt() ?: 0
            mVM.spaceName = it.getString(RouteParam.NAME, "")
        }

        super.onCreate(savedInstanceState)
    }
}
