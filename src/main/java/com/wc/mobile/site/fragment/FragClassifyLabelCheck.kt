/*
 * Lets the user tick properties of a label from a searchable vertical list and shows the ticked
 * ones as closable chips in a horizontal strip. The bundle arguments go to mVM.getLabel, and the
 * view model's list and checkedList LiveData are pushed into mAdapter and mCheckedAdapter. Every
 * toggle sets DataLabelProperty.isChecked directly, then calls mVM.updateChecked and redraws rows
 * in mAdapter itself. The OK button writes mVM.mLabel into the previous back stack entry's
 * savedStateHandle under RouteParam.DATA and pops. When mLabel?.mcq is false only one property may
 * be checked; otherwise each one toggles on its own.
 */
package com.wc.mobile.site.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.site.VHThemeClassifyLabelCheck
import com.wc.mobile.site.VHThemeClassifyLabelChecked
import com.wc.mobile.site.databinding.ActThemeClassifyLabelCheckBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheck1Binding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheckBinding
import com.wc.mobile.site.vm.VMThemeClassifyLabelCheck
import com.wc.mobile.widget.R
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.viewBinding
import com.wc.mobile.resource.R as Res

class FragClassifyLabelCheck: XFragment() {
    protected override val mBinding by viewBinding(ActThemeClassifyLabelCheckBinding::inflate)

    val mVM: VMThemeClassifyLabelCheck by viewModels()

    private val mAdapter by lazy {
        object : BaseQuickAdapter<DataLabelProperty, VHThemeClassifyLabelCheck>() {
            override fun onBindViewHolder(holder: VHThemeClassifyLabelCheck, position: Int, item: DataLabelProperty?) {
                item?.let { holder.vb.renderItem(position, it) }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHThemeClassifyLabelCheck {
                return VHThemeClassifyLabelCheck(ItemThemeClassifyLabelPropertyCheckBinding.inflate(layoutInflater, parent, false))
            }
        }.apply {
            isStateViewEnable = true
            // With the state view enabled, BaseQuickAdapter shows this page-state layout instead
            // of rows while the list is empty.
            setStateViewLayout(requireContext(), R.layout.layout_x_rv_page_state)
        }
    }

    private val mCheckedAdapter by lazy {
        object : BaseQuickAdapter<DataLabelProperty, VHThemeClassifyLabelChecked>() {
            override fun onBindViewHolder(holder: VHThemeClassifyLabelChecked, position: Int, item: DataLabelProperty?) {
                item?.let { holder.vb.renderItem(position, it) }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VHThemeClassifyLabelChecked {
                return VHThemeClassifyLabelChecked(ItemThemeClassifyLabelPropertyCheck1Binding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // Both observers use the fragment itself as lifecycle owner, and they are registered
        // before getLabel so they receive whatever the view model posts.
        mVM.checkedList.observe(this) {
            mCheckedAdapter.submitList(it)
        }
        mVM.list.observe(this) {
            mAdapter.submitList(it)
        }
        val bundle = requireArguments()
        mVM.getLabel(bundle)
        // Reads mLabel only after getLabel(bundle) has run; a null label puts an empty name into
        // the hint.
        mBinding.etSearch.hint = getString(Res.string.search_classify_label_property, mVM.mLabel?.name ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onInitListener() {
        with(mBinding) {
            btnBack.setOnDebouncedClickListener {
                findNavController().popBackStack()
            }
            etSearch.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    // Each edit forwards the full text to mSearchFlow through the non-suspending
                    // tryEmit, so the listener never blocks the UI thread.
                    mVM.mSearchFlow.tryEmit("$p0")
                }
            })
            btnOk.setOnDebouncedClickListener {
                // Label and data are the same object, so the check below blocks only when the
                // label is required and none of its properties is checked.
                val label = mVM.mLabel ?: return@setOnDebouncedClickListener
                val data = mVM.mLabel
                if (label.required && data?.hasChecked() == false) {
                    showToast(Res.string.toast_classify_label_verify_required)
                    return@setOnDebouncedClickListener
                }
                findNavController().let {
                    val previousBackStackEntry = it.previousBackStackEntry
                    // The result is handed back only when a destination exists below this one; the
                    // fragment pops either way.
                    if (null != previousBackStackEntry) {
                        previousBackStackEntry.savedStateHandle[RouteParam.DATA] = mVM.mLabel
                    }
                    it.popBackStack()
                }
            }
        }
    }

    override fun onInitView() {
        with(mBinding) {
            rv.run {
                layoutManager = LinearLayoutManager(context)
                adapter = mAdapter
            }
            rvChecked.run {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                        // Spacing between chips comes from this drawable; the !! throws if it
                        // cannot be loaded.
                        setDrawable(context.getDrawable(Res.drawable.divider_w6_h6)!!)
                    }
                )
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = mCheckedAdapter
            }
        }
    }

    fun ItemThemeClassifyLabelPropertyCheckBinding.renderItem(position: Int, item: DataLabelProperty) {
        itemProperty.setTitle(item.name)
        btnCheck.isChecked = item.isChecked
        itemRoot.setOnDebouncedClickListener {
            // A null label also takes this independent-toggle branch, because null != false.
            if (mVM.mLabel?.mcq != false) {
                item.isChecked = !item.isChecked
                // Uses the position captured when the row was bound, so only that row is redrawn.
                mAdapter.notifyItemChanged(position, null)
                mVM.updateChecked()
            } else {
                // Tapping the already-checked row does nothing here, so a tap can never leave the
                // list empty; removing the chip is the way to clear it.
                if (item.isChecked) return@setOnDebouncedClickListener
                mAdapter.items.forEach {
                    // Example: rows A, B, C with A checked; tapping C leaves only C checked, then
                    // every row is redrawn.
                    it.isChecked = it == item
                }
                mVM.updateChecked()
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, null)
            }
        }
    }

    fun ItemThemeClassifyLabelPropertyCheck1Binding.renderItem(position: Int, item: DataLabelProperty) {
        root.setText(item.name)
        root.setOnCloseIconClickListener {
            item.isChecked = false
            mVM.updateChecked()
            // 单选的删除就是刷新单选列表
            // 多选的删除就刷新多选列表对应的子项
            if (mVM.mLabel?.mcq != false) {
                // The chip's index in the strip can differ from the row index in mAdapter, so the
                // row is found by id; if it is absent, nothing is redrawn.
                val index = mAdapter.items.indexOfFirst { it.id == item.id }
                if (index < 0) {
                    return@setOnCloseIconClickListener
                }
                mAdapter.notifyItemChanged(index, null)
            } else {
                // The whole range is redrawn here, matching the single-choice click path.
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, null)
            }
        }
    }
}
