/*
 * Shows the label groups of a chosen classify, lets the user check properties in each group, and
 * confirms the selection. onViewCreated copies the route arguments into the view model, and
 * onLazyInit wires the observers that feed the adapter before it requests the first page. Each row
 * is built by renderItem, which inflates one checkable view per property and, after layout, hides
 * labels past three flex lines behind a "more" entry that opens a check screen. The edited group
 * comes back through the back stack entry's saved state handle and refreshes that one row.
 * Confirming posts the checked groups, unless a required group has nothing checked.
 */
package com.wc.mobile.site.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.core.data.DataClassifyLabel
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.site.R
import com.wc.mobile.site.VHThemeClassifyLabel
import com.wc.mobile.site.activity.navigateWithAnim
import com.wc.mobile.site.databinding.ActThemeClassifyLabelBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyMoreBinding
import com.wc.mobile.site.dialog.DialogClassifyLabelPropertyCustom
import com.wc.mobile.site.vm.VMThemeClassifyLabel
import com.wc.mobile.widget.XDialogTip
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.postEvent
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.ActivityUtils
import com.calravio.core.utils.LogUtils

class FragClassifyLabel : XFragment() {
    override val mBinding: ActThemeClassifyLabelBinding by viewBinding(ActThemeClassifyLabelBinding::inflate)
    val mVM: VMThemeClassifyLabel by viewModels()
    /**
     * Binds only non-null items and hands each one to renderItem; view holders are inflated with
     * the fragment's layoutInflater.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<DataClassifyLabel, VHThemeClassifyLabel>() {
            override fun onBindViewHolder(
                holder: VHThemeClassifyLabel,
                position: Int,
                item: DataClassifyLabel?
            ) {
                item?.also {
                    holder.vb.renderItem(position, it)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHThemeClassifyLabel {
                val binding = ItemThemeClassifyLabelBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return VHThemeClassifyLabel(binding)
            }
        }
    }

    /**
     * Rebuilds every property view on each bind, so removeAllViews must run first; otherwise a
     * rebound or recycled row would append a second set of labels.
     */
    fun ItemThemeClassifyLabelBinding.renderItem(
        position: Int,
        item: DataClassifyLabel
    ) {
        tvName.text = item.getLabelGroupName()
        btnAdd.visibility = if (item.custom) View.VISIBLE else View.INVISIBLE
        labelGroup.removeAllViews()
        // Flips the clicked view and mirrors the state into the property. When mcq is false the
        // group is single choice, and every other checked view is cleared along with the property
        // at the same index, which matches because properties are inflated in order into the
        // emptied group.
        val onClick: (DataLabelProperty, CheckedTextView) -> Unit = { property, v ->
            v.isChecked = !v.isChecked
            property.isChecked = v.isChecked
            if (!item.mcq) {
                // Example: properties A, B, C with B checked, click A; A becomes checked, then the
                // view at index 1 and item.property[1] are both unchecked.
                labelGroup.children.forEachIndexed { index, view ->
                    if (view is CheckedTextView && view != v) {
                        view.isChecked = false
                        item.property[index].isChecked = false
                    }
                }
            }
        }
        item.property.forEach { property ->
            val tv = ItemThemeClassifyLabelPropertyBinding.inflate(
                layoutInflater,
                labelGroup,
                true
            )
                .root
            tv.isChecked = property.isChecked
            tv.text = property.name
            tv.setOnDebouncedClickListener {
                onClick.invoke(property, it as CheckedTextView)
            }
        }
        // Show at most three lines of labels and append a "more" entry for the rest
        labelGroup.post {
            // flexLines is only filled after layout, hence the post.
            val flexLines = labelGroup.flexLines
            if (flexLines.size > 3) {
                // Picks the first child to hide. If the third line holds a single item, the cut is
                // the fourth line's first index, so three full lines stay visible. Otherwise the
                // last item of the third line is hidden as well to leave room for "more". Example:
                // third line starts at 7 with 3 items gives 9, so children 0 to 8 stay visible.
                val twoLastLineIndex = if (flexLines[2].itemCount == 1) flexLines[3].firstIndex
                else flexLines[2].firstIndex + flexLines[2].itemCount - 1
                labelGroup.children.forEachIndexed { index, view ->
                    if (index < twoLastLineIndex) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
                val moreView = ItemThemeClassifyLabelPropertyMoreBinding.inflate(
                    layoutInflater,
                    labelGroup,
                    true
                )
                    .root
                moreView.setOnDebouncedClickListener {
                    // Passes the whole group to the check screen; its result arrives through the
                    // observer set up in onLazyInit.
                    findNavController().navigateWithAnim(
                        R.id.fragClassifyLabelCheck,
                        bundleOf(RouteParam.DATA to item)
                    )
                }
            }
        }
        btnAdd.setOnDebouncedClickListener {
            val dialog = DialogClassifyLabelPropertyCustom()
            dialog.labelName = item.name
            // The row is redrawn only when addProperty reports true; position is the one captured
            // at bind time.
            dialog.onClickOk = {
                if (item.addProperty(it)) {
                    mAdapter.notifyItemChanged(position, null)
                }
            }
            dialog.show(childFragmentManager)
        }
    }

    @SuppressLint("SetTextI18n")
    fun ActThemeClassifyLabelBinding.renderClassify(
        classify: DataClassify
    ) {
        val first = classify.parentClassify?.parentClassify?.parentClassify?.name
        // The name path is joined with "-", so ["A", "B", "C"] becomes "A-B-C" in the formatted
        // string.
        tvSelectClassify.text = getString(
            com.wc.mobile.resource.R.string.select_classify_name,
            classify.namePath.joinToString("-")
        )
    }

    override fun onInitView() {
        return mBinding.rv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Missing route arguments become empty strings, but classify stays nullable, and
        // onLazyInit requires it to be present.
        mVM.from = arguments?.getString(RouteParam.FROM) ?: ""
        mVM.themeCode = arguments?.getString(RouteParam.THEME_CODE) ?: ""
        mVM.classify = arguments?.getParcelable(RouteParam.PARENT_ID)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // The check screen's edited group is delivered under RouteParam.DATA;
        // updateLabelPropertyChecked returns the row to refresh, and a negative value means no row
        // matched.
        val action = findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<DataClassifyLabel>(
            RouteParam.DATA
        )
        action?.observe(this@FragClassifyLabel) { data ->
            data ?: return@observe
            val pos = mVM.updateLabelPropertyChecked(data)
            if (pos < 0) return@observe
            mAdapter.notifyItemChanged(pos, null)
        }
        // Load-more pages are appended, while list replaces the whole adapter content.
        mVM.listMore.observe(this@FragClassifyLabel) {
            LogUtils.d(TAG, "observe listMore: ${it?.size}")
            it?.also {
                mAdapter.addAll(it)
            }
        }
        mVM.list.observe(this@FragClassifyLabel) {
            LogUtils.d(TAG, "observe list: ${it?.size}")
            mAdapter.submitList(it)
        }
        mVM.ui.observe(this@FragClassifyLabel) {
            LogUtils.d(TAG, "observe ui: $it")
            mBinding.rv.setState(it)
        }
        // Throws if no classify was passed in the arguments; the first page is requested only
        // after all observers are attached.
        mBinding.renderClassify(mVM.classify!!)
        mVM.getList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onInitListener() {
        with(mBinding) {
            topBar.setOnClickBack {
                findNavController().popBackStack()
            }
            btnOk.setOnDebouncedClickListener {
                // A required label group without any checked property blocks confirmation
                val item = mVM.list.value?.firstOrNull {
                    it.required && !it.hasChecked()
                }
                if (item == null) {
                    postClassifyCheck(this@FragClassifyLabel)
                } else {
                    // The tip dialog is shown on the top activity's fragment manager, which must
                    // be a FragmentActivity for the cast to succeed.
                    XDialogTip().init(
                        getString(com.wc.mobile.resource.R.string.title_classify_property_required),
                        getString(com.wc.mobile.resource.R.string.tip_classify_property_required),
                        getString(com.wc.mobile.resource.R.string.btn_edit_classify_property)
                    ).show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                }
            }
            btnBackClassify.setOnDebouncedClickListener {
                // Goes back only when the screen was opened from the "/them/classify" route; from
                // anywhere else the click does nothing.
                if (mVM.from == "/them/classify") {
                    findNavController().popBackStack()
                }
            }
            // Scrolling to the end requests the next page in load-more mode, while retry reloads
            // from the first page.
            rv.onLoadMore = {
                mVM.getList(XUiLoading.LoadMore)
            }
            rv.onClickTry = {
                mVM.getList()
            }
        }
    }

    /**
     * Finishes the host activity, then posts the classify name path with only the groups that have
     * a checked property; if the list was never loaded, the payload is null.
     */
    private fun postClassifyCheck(frag: FragClassifyLabel) {
        frag.requireActivity().finish()
        postEvent(
            AppCommon.CODE_CLASSIFY_CHECK,
            frag.mVM.classify?.namePath,
            frag.mVM.list.value
                ?.filter { it.hasChecked() }
        )
    }
}
