/*
 * Shows one level of a theme's classification tree, with a search box that switches the list to
 * matching results. onViewCreated copies the theme code and optional parent classify from the
 * arguments into the view model, and every later step reads them from there. onLazyInit draws the
 * breadcrumb, observes the view model's browse list, search list and UI state, and feeds them into
 * a main adapter plus a footer adapter. The first load is deferred until the main looper goes
 * idle. Tapping a row either opens the label screen or pushes this same fragment one level deeper,
 * and back walks up the stack or finishes the activity at the top level.
 */
package com.wc.mobile.site.fragment

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toSearchStyle
import com.wc.mobile.core.data.DataClassify
import com.wc.mobile.site.R
import com.wc.mobile.site.VHThemeClassify
import com.wc.mobile.site.VHThemeClassifyFooter
import com.wc.mobile.site.activity.navigateWithAnim
import com.wc.mobile.site.databinding.ActThemeClassifyBinding
import com.wc.mobile.site.databinding.ItemThemeClassifyBinding
import com.wc.mobile.site.vm.VMThemeClassify
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.SpanUtils

class FragClassifyList : XFragment() {

    override val mBinding: ActThemeClassifyBinding by viewBinding(ActThemeClassifyBinding::inflate)
    private val mVM: VMThemeClassify by viewModels()

    /**
     * Shared by row taps and the footer row; the tapped classify travels as the parent, together
     * with the theme code and a fixed FROM route string.
     */
    fun toSelectLabel(classify: DataClassify) {
        findNavController().navigateWithAnim(
            R.id.fragClassifyLabel,
            bundleOf(
                RouteParam.THEME_CODE to mVM.themeCode,
                RouteParam.PARENT_ID to classify,
                RouteParam.FROM to "/them/classify"
            )
        )
    }

    /**
     * Binding is delegated to renderItem, so search highlighting and click routing live in one
     * place; null items are skipped.
     */
    private val mAdapter by lazy {
        object : BaseQuickAdapter<DataClassify, VHThemeClassify>() {
            override fun onBindViewHolder(
                holder: VHThemeClassify,
                position: Int,
                item: DataClassify?
            ) {
                item?.run {
                    holder.vb.renderItem(this)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHThemeClassify {
                val binding =
                    ItemThemeClassifyBinding.inflate(layoutInflater, parent, false)
                return VHThemeClassify(binding)
            }
        }
    }


    /**
     * Holds at most the current parent classify, submitted from the browse observer in onLazyInit.
     * Its row always gets the primary colour, an arrow and the fixed not-found subtitle, and opens
     * the label screen for the parent itself.
     */
    private val mFooterAdapter by lazy {
        object : BaseQuickAdapter<DataClassify, VHThemeClassifyFooter>() {
            override fun onBindViewHolder(
                holder: VHThemeClassifyFooter,
                position: Int,
                item: DataClassify?
            ) {
                item ?: return
                holder.vb.itemClassify.setTitleColor(com.wc.mobile.resource.R.color.colorPrimary)
                holder.vb.itemClassify.setArrowMode()
                holder.vb.itemClassify.setTitle(item.name ?: "")

                holder.vb.itemClassify.setSubTitle(getString(com.wc.mobile.resource.R.string.theme_classify_not_found))

                holder.vb.itemClassify.setOnDebouncedClickListener {
                    toSelectLabel(item)
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHThemeClassifyFooter {
                val binding =
                    ItemThemeClassifyBinding.inflate(layoutInflater, parent, false)
                return VHThemeClassifyFooter(binding)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    /**
     * With a null or empty query, the title is the plain name and the subtitle is cleared.
     * Otherwise both name and namePathBySearch go through toSearchStyle with the query and the
     * textBlack colour.
     */
    fun ItemThemeClassifyBinding.renderItem(item: DataClassify) {
        if (mVM._searchFlow.value.isNullOrEmpty()) {
            itemClassify.setTitle(item.name)
            itemClassify.setSubTitle("")

        } else {
            itemClassify.setTitle(
                item.name.toSearchStyle(
                    mVM._searchFlow.value!!,
                    requireContext().getColor(com.wc.mobile.resource.R.color.textBlack)
                )
            )
            itemClassify.setSubTitle(
                item.namePathBySearch.toSearchStyle(
                    mVM._searchFlow.value!!,
                    requireContext().getColor(com.wc.mobile.resource.R.color.textBlack)
                )
            )

        }


        // The query is read at tap time rather than bind time, so a row bound before a search
        // started still follows the current mode.
        itemClassify.setOnDebouncedClickListener {
            //搜索不加载子级
            if (!mVM._searchFlow.value.isNullOrEmpty()) {
                toSelectLabel(item)

            } else {
                // The callback's boolean picks the route. True opens the label screen for this
                // item. False pushes another FragClassifyList with this item as parent and no FROM
                // argument.
                mVM.getSubClassify(item.id) {
                    if (it) {
                        toSelectLabel(item)

                    } else {
                        findNavController().navigateWithAnim(
                            R.id.fragClassifyList,
                            bundleOf(
                                RouteParam.THEME_CODE to mVM.themeCode,
                                RouteParam.PARENT_ID to item
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing theme code becomes an empty string, and a missing parent means top level,
        // which also decides what back does. Both are set before the superclass callback runs.
        mVM.themeCode = arguments?.getString(RouteParam.THEME_CODE) ?: ""
        mVM.parentClassify = arguments?.getParcelable(RouteParam.PARENT_ID)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onInitView() {
        mBinding.xRv.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // The footer is appended after the main list's rows.
            addFooterAdapter(mFooterAdapter)
        }
    }


    /**
     * Only shown when there is a parent. The text is the select-parent prefix, then each namePath
     * segment preceded by "-", so a path [A, B] yields prefix-A-B. The colour and bold style are
     * applied right after the last segment is appended.
     */
    fun ActThemeClassifyBinding.renderParentClassify() {
        if (mVM.parentClassify != null) {
            tvSelectClassify.isVisible = true
            val namePath = mVM.parentClassify!!.namePath
            SpanUtils.with(tvSelectClassify).run {
                append(getString(com.wc.mobile.resource.R.string.theme_classify_select_parent))
                namePath.forEachIndexed { index, item ->
                    append("-")
                    append(item)
                    if (index == namePath.lastIndex) {
                        setForegroundColor(requireContext().getColor(com.wc.mobile.resource.R.color.textBlack)).setBold()
                    }
                }
                create()
            }
        }

    }

    override fun onInitListener() {
        // At the top level (no parent) this finishes the activity; otherwise it pops this level
        // off the navigation stack. The system back callback below repeats the same rule.
        val navigateBack = {
            if (mVM.parentClassify == null) {
                requireActivity().finish()
            } else {
                findNavController().popBackStack()
            }
        }
        mBinding.run {
            btnBack.setOnDebouncedClickListener {
                navigateBack()
            }
            tvSelectClassify.setOnDebouncedClickListener {
                navigateBack()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit emits the trimmed text. tryEmit does not suspend, and the view
                    // model reacts to the flow.
                    mVM._searchFlow.tryEmit(s?.trim().toString())
                }

            })

            // The list view's retry action reloads the current level.
            xRv.onClickTry = {
                mVM.getList()
            }
        }

        // Registered with this fragment as lifecycle owner, so the callback is removed along with
        // it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mVM.parentClassify == null) {
                        requireActivity().finish()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            })

    }

    override fun onLazyInit() {
        super.onLazyInit()
        mBinding.renderParentClassify()
        // Search results replace the rows and empty the footer.
        mVM.listSearch.observe(this) {
            LogUtils.d(TAG, "observe, listSearch: ${it?.size}")
            mAdapter.submitList(it)
            mFooterAdapter.submitList(null)
        }
        // Browse results restore the footer with the parent, but only below the top level; at the
        // top level the footer is never filled.
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe, list: ${it?.size}")
            mAdapter.submitList(it)
            if (mVM.parentClassify != null) {
                mFooterAdapter.submitList(mutableListOf(mVM.parentClassify!!))
            }
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            // Assumes the view model never posts a null UI state; a null would throw here.
            mBinding.xRv.setState(it!!)
        }

        // getList runs once the main message queue is idle, and returning false removes the
        // handler after that single run.
        Looper.myQueue().addIdleHandler {
            mVM.getList()
            false
        }


    }


}
