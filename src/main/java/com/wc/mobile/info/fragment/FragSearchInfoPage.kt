/*
 * Shows search results for one theme: the theme code comes from the fragment arguments into the
 * page view model, and on lazy init the view model's full list, appended page and UI state are
 * bound to the adapter and the RecyclerView wrapper. Search text and city come from the
 * activity-scoped view model as two flows, which are combined, debounced and deduplicated. Each
 * surviving pair is pushed into the page view model, which is then refreshed. Scrolling hides the
 * soft keyboard.
 */
package com.wc.mobile.info.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.data.DataInfo
import com.wc.mobile.info.vm.VMInfoSearch
import com.wc.mobile.info.vm.VMSearchInfoPage
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class FragSearchInfoPage : FragAbsInfoPage() {

    val mVMActivity by activityViewModels<VMInfoSearch>()
    override val mVM by viewModels<VMSearchInfoPage>()

    companion object{
        // The theme code travels in the arguments bundle under RouteParam.THEME_CODE, which
        // onViewCreated reads back.
        fun newInstance(themeCode: String) = FragSearchInfoPage().also {
            it.arguments = bundleOf(RouteParam.THEME_CODE to themeCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            mVM.mThemeCode = it.getString(RouteParam.THEME_CODE, "")
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onLazyInit() {
        mVM.listMore.observe(this) {
            LogUtils.d(TAG, "observe listMore: ${it?.size}")
            // A further page is appended to the current items, and a null value is ignored.
            it?.let(mAdapter::addAll)
        }

        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe list: ${it?.size}")
            // A full list replaces the adapter contents.
            mAdapter.submitList(it)
        }

        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe ui: $it")
            mBinding.xRv.setState(it)
        }

        // Typing "a" then "ab" within 500 ms yields one emission, ("ab", city). A pair equal to
        // the last one is dropped, and collectLatest cancels a block still running when a newer
        // pair arrives.
        lifecycleScope.launch(Dispatchers.Default) {
            mVMActivity.searchContentFlow
                .combine(mVMActivity.searchCityFlow) { search, site ->
                    search to site
                }
                .debounce(500)
                .distinctUntilChanged(
                    areEquivalent = {
                            a, b ->
                        a.first == b.first && a.second == b.second
                    }
                )
                .collectLatest {
                    LogUtils.d(TAG, "collectLatest, search: $it")
                    // Both values are set before refresh so that the reload sees the new text and
                    // city together.
                    mVM.updateSearchContent(it.first)
                    mVM.updateSite(it.second)
                    mVM.refresh()
                }
        }
    }

    override fun onInitListener() {
        super.onInitListener()
        mAdapter.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any non-idle state, dragging or settling, hides the keyboard if it is showing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE){
                    if (KeyboardUtils.isSoftInputVisible(requireActivity())){
                        KeyboardUtils.hideSoftInput(requireActivity())
                    }
                }
            }
        })
    }

    override fun onInitView() {
        super.onInitView()
        mBinding.xRv.apply {
            // Pull-to-refresh and the retry button are turned off.
            enabledRefresh = false
            stateViewShowRetry = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override val onActionType: (info: DataInfo) -> Int = {
        if (it.theme_code.isIdleTheme()){
            // Items whose theme_code passes isIdleTheme get action type 2, and all others get 1.
            2
        } else 1
    }
}
