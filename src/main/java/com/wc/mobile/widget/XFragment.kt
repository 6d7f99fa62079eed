/*
 * A base Fragment that logs each lifecycle callback under its class's simple name. Once the view
 * exists, it runs onInitView and then onInitListener. It merges three signals into single
 * onVisible and onInvisible events: resume and pause, hide and show, and the user-visible hint.
 * One private flag records whether the fragment currently counts as visible, so repeated signals
 * don't fire twice. A second flag sends the first visible event to onLazyInit and every later one
 * to onVisibleExceptFirst. Subclasses supply mBinding and the two init methods.
 */
package com.wc.mobile.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calravio.core.utils.LogUtils

abstract class XFragment : Fragment {

    protected abstract val mBinding: ViewBinding

    constructor() : super()

    constructor(
        @LayoutRes contentLayoutId: Int
    ) : super(contentLayoutId)


    val TAG: String = this::class.java.simpleName

    open fun onVisible() {
    }

    open fun onVisibleExceptFirst() {
    }

    open fun onInvisible() {
    }

    abstract fun onInitView()

    abstract fun onInitListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.d(TAG, "onAttach")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.d(TAG, "onSaveInstanceState")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LogUtils.d(TAG, "onViewStateRestored")
    }

    protected open fun onLazyInit() {
        LogUtils.i(TAG, "onLazyInit")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.d(TAG, "onViewCreated")
        // onInitView runs before onInitListener, so listeners are attached to views that are
        // already filled.
        onInitView()
        onInitListener()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
        // Being resumed is only one condition. The fragment becomes visible here only if it is
        // also not hidden and its user-visible hint is true.
        determineFragmentVisible()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
        determineFragmentInvisible()
    }

    override fun onStop() {
        super.onStop()
        LogUtils.d(TAG, "onStop")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.d(TAG, "onDestroyView")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtils.d(TAG, "onDetach")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.d(TAG, "onHiddenChanged: $hidden")
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtils.d(TAG, "setUserVisibleHint: $isVisibleToUser")
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
    }

    private fun determineFragmentVisible() {
        //判断该Fragment是否可见
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            onVisible()

            //你可能需要懒加载所有Fragment的数据，但只想要用户第一次滑到该Fragment时才加载数据
            //此时你需要设置一个Boolean型变量保存Fragment是否被用户首次可见
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                // The flag is never reset, so onLazyInit runs once for this instance, not once for
                // each view it creates.
                onLazyInit()
            } else {
                onVisibleExceptFirst()
            }
        }
    }

    /**
     * Public, so callers can force the invisible event. It does nothing unless the fragment is
     * currently visible, so onInvisible fires at most once per visible period.
     */
    fun determineFragmentInvisible() {
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            onInvisible()
        }
    }

    fun isVisibleToUser(): Boolean = mIsFragmentVisible

    /**
     * Fragment 是否可见
     */
    private var mIsFragmentVisible = false

    /**
     * Fragment 是否尚未第一次可见
     */
    private var mIsFragmentVisibleFirst = true
}
