/*
 * Shows the list of message categories held by the activity-scoped VMMessage, and a banner with
 * the push connection state. The list LiveData feeds the adapter, and the ui LiveData drives the
 * state of xRv. Retry and pull-to-refresh both ask the view model to reload. When push debugging
 * is on, a floating panel showing WPush state and debug messages is added to the top activity's
 * decor view and removed again in onDestroy.
 */
package com.wc.mobile.message.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.data.DataNoticeClass
import com.wc.mobile.message.VHMessageNoticeClass
import com.wc.mobile.message.databinding.FragMessageBinding
import com.wc.mobile.message.databinding.ItemNoticeClassBinding
import com.wc.mobile.message.databinding.LayoutPushDebugInfoBinding
import com.wc.mobile.message.renderNoticeClass
import com.wc.mobile.message.vm.VMMessage
import com.wc.mobile.widget.XFragment
import com.wc.mobile.widget.XUiLoading
import com.wc.mobile.widget.viewBinding
import com.calravio.core.network.XSocketState
import com.calravio.core.utils.ActivityUtils
import com.calravio.core.utils.BarUtils
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.SizeUtils
import com.calravio.push.WPush
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FragMessage : XFragment() {

    companion object {
        fun newInstance() = FragMessage()
    }

    override val mBinding: FragMessageBinding by viewBinding(FragMessageBinding::inflate)

    /**
     * Scoped to the host activity, so other fragments in that activity see the same list and
     * state.
     */
    private val mVM: VMMessage by activityViewModels()

    val mAdapter: BaseQuickAdapter<DataNoticeClass, VHMessageNoticeClass> by lazy {
        object : BaseQuickAdapter<DataNoticeClass, VHMessageNoticeClass>() {
            override fun onBindViewHolder(
                holder: VHMessageNoticeClass,
                position: Int,
                item: DataNoticeClass?
            ) {
                // A null item binds nothing, so the holder keeps whatever it last showed.
                item ?: return
                holder.vb.renderNoticeClass(item)
                // Set again on every bind, so a recycled row always clicks through to the item it
                // currently shows.
                holder.vb.root.setOnDebouncedClickListener { mVM.onClickItem(item) }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): VHMessageNoticeClass {
                return VHMessageNoticeClass(
                    ItemNoticeClassBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }

    }

    /**
     * Read once per fragment instance, so changing AppData later does not affect this fragment.
     */
    val enabledPushDebug: Boolean by lazy { AppData.enabledPushDebug }

    val debugPushInfo: LayoutPushDebugInfoBinding by lazy {
        LayoutPushDebugInfoBinding.inflate(layoutInflater).apply {
            // Side and bottom padding are raw pixels; the top padding keeps the panel's text below
            // the status bar.
            root.setPadding(20, BarUtils.getStatusBarHeight(), 20, 20)
        }
    }

    override fun onLazyInit() {
        super.onLazyInit()
        mVM.list.observe(this) {
            LogUtils.d(TAG, "observe, list: ${it?.size}")
            // Each emission replaces the adapter's whole list.
            mAdapter.submitList(it)
        }
        mVM.ui.observe(this) {
            LogUtils.d(TAG, "observe, ui: $it")
            mBinding.xRv.setState(it!!)
        }
    }

    override fun onInitListener() {
        mBinding.apply {
            xRv.onClickTry = {
                mVM.cityMsgClassList(XUiLoading.Refresh)
            }
            // Pull-to-refresh reuses the retry handler, so both issue the same Refresh load.
            xRv.onRefresh = { xRv.onClickTry.invoke() }

            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the top system-bar inset is applied. The insets are returned unconsumed, so
                // child views still receive them.
                view.setPadding(0, insets.top, 0, 0)
                windowInsets
            }

            lifecycleScope.launch {
                launch {
                    // collectLatest cancels an unfinished update when a newer state arrives. The
                    // banner is hidden only in the CONNECT_OK state.
                    WPush.state.collectLatest {
                        tvPushState.text = it.message
                        tvPushState.isVisible = it != XSocketState.CONNECT_OK
                        if (enabledPushDebug) debugPushInfo.tv0.text = it.message
                    }
                }
                if (enabledPushDebug) launch {
                    // A null debug message clears the panel's text.
                    WPush.debugMessage.collectLatest { debugPushInfo.tv1.text = it ?: "" }
                }
            }
        }
    }

    override fun onInitView() {
        mBinding.xRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }

        // The panel is attached to whichever activity is on top, not to this fragment's own view.
        // It is 280dp wide and overlays that activity's content.
        if (enabledPushDebug) {
            (ActivityUtils.getTopActivity().window.decorView as ViewGroup).addView(
                debugPushInfo.root,
                ViewGroup.MarginLayoutParams(SizeUtils.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the binding's root and does not use the given inflater or container.
        return mBinding.root
    }

    override fun onDestroy() {
        // Detaches the panel from its parent if it has one; if it was never attached, nothing
        // happens.
        if (enabledPushDebug) {
            (debugPushInfo.root.parent as? ViewGroup)?.removeView(debugPushInfo.root)
        }
        super.onDestroy()
    }
}
