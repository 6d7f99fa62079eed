/*
 * Lets the user pick properties of one label and hands the edited label back to the caller. The
 * view model loads the label from the intent extras and feeds two LiveData lists: all properties
 * to a vertical list, and checked ones to a horizontal chip list. Both row renderers flip
 * isChecked on the shared DataLabelProperty objects. They then call mVM.updateChecked() and notify
 * the main adapter themselves. Search edits go to the view model's flow, and OK returns the label
 * with RESULT_OK unless the required check fails.
 */
package com.wc.mobile.site.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.site.databinding.ActThemeClassifyLabelCheckBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheck1Binding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheckBinding
import com.wc.mobile.site.vm.VMThemeClassifyLabelCheck
import com.wc.mobile.widget.R
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActThemeClassifyLabelCheck : XActivity() {
    override val mBinding by binding(ActThemeClassifyLabelCheckBinding::inflate)
    val mVM by viewModels<VMThemeClassifyLabelCheck>()
    /**
     * The state view uses the shared page-state layout, so the list can show that layout instead
     * of rows.
     */
    private val mAdapter by lazy {
        LabelPropertyCheckAdapter(this).apply {
            isStateViewEnable = true
            setStateViewLayout(this@ActThemeClassifyLabelCheck, R.layout.layout_x_rv_page_state)
        }
    }
    private val mCheckedAdapter by lazy {
        LabelPropertyCheckedAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onInitState() {
        super.onInitState()
        mVM.checkedList.observe(this) {
            mCheckedAdapter.submitList(it)
        }
        mVM.list.observe(this) {
            mAdapter.submitList(it)
        }
        // This throws if the activity was started without extras. The hint below reads mVM.mLabel
        // only after getLabel has run, and falls back to an empty name.
        mVM.getLabel(intent.extras!!)
        mBinding.etSearch.hint = getString(com.wc.mobile.resource.R.string.search_classify_label_property, mVM.mLabel?.name ?: "")
    }

    override fun onInitListener() {
        super.onInitListener()

        mBinding.btnBack.setOnDebouncedClickListener {
            finish()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the field, is sent as a plain string.
                mVM.mSearchFlow.tryEmit(s.toString())
            }

        })
        mBinding.btnOk.setOnDebouncedClickListener {
            if (mVM.mLabel == null) return@setOnDebouncedClickListener
            // required 表示必选，验证必选是否选中
            if (mVM.mLabel?.required == true && mVM.mLabel?.hasChecked() == false) {
                showToast(com.wc.mobile.resource.R.string.toast_classify_label_verify_required)
            } else {
                val result = Intent()
                result.putExtra(RouteParam.DATA, mVM.mLabel)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.rv.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mBinding.rvChecked.apply {
            val decoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            // The !! throws if the divider drawable can't be loaded. The divider sets the gap
            // between chips in the horizontal list.
            decoration.setDrawable(context.getDrawable(com.wc.mobile.resource.R.drawable.divider_w6_h6)!!)
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mCheckedAdapter
        }
    }

    /**
     * Binds one row of the main list. Clicks change the shared item objects, so the chip list
     * follows only through mVM.updateChecked().
     */
    fun ItemThemeClassifyLabelPropertyCheckBinding.renderItem(position: Int, item: DataLabelProperty) {
        itemProperty.setTitle(item.name)
        btnCheck.isChecked = item.isChecked
        itemRoot.setOnDebouncedClickListener {
            val label = mVM.mLabel
            // If the label is null or its mcq is true, a click toggles just this row. Otherwise
            // only one row can be checked at a time.
            if (label == null || label.mcq) {
                item.isChecked = !item.isChecked
                // This uses the position captured at bind time and refreshes that single row.
                mAdapter.notifyItemChanged(position, null)
                mVM.updateChecked()
            } else {
                // Clicking the row that is already checked does nothing, so a single-choice label
                // can't be emptied from this list.
                if (item.isChecked) return@setOnDebouncedClickListener
                mAdapter.items.forEach {
                    // Each item's flag is set by identity. For example, with A checked and B
                    // clicked, A becomes false and B becomes true.
                    it.isChecked = it == item
                }
                mVM.updateChecked()
                // Every row is refreshed because the previously checked row's position isn't
                // tracked.
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, null)
            }
        }
    }

    /**
     * Binds one chip of the checked list. The close icon unchecks that property.
     */
    fun ItemThemeClassifyLabelPropertyCheck1Binding.renderItem(position: Int, item: DataLabelProperty) {
        root.text = item.name
        root.setOnCloseIconClickListener {
            item.isChecked = false
            mVM.updateChecked()
            if (mVM.mLabel == null || mVM.mLabel?.mcq == true) {
                // The chip's position differs from the row's position in the main list, so the row
                // is found by id. If it's absent, nothing is refreshed.
                val index = mAdapter.items.indexOfFirst { it.id == item.id }
                if (index < 0) return@setOnCloseIconClickListener
                mAdapter.notifyItemChanged(index, null)
            } else {
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, null)
            }
        }
    }
}
