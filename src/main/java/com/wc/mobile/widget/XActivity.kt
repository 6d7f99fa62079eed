/*
 * Gives every screen the same start: subclasses supply a view binding and override the empty
 * hooks, which run once, in a fixed order, after the content view is set.
 */
package com.wc.mobile.widget

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.calravio.core.utils.LogUtils

/**
 * Base activity: shows [mBinding]'s root, then runs the init hooks in order: onCreateInit,
 * onInitView, onInitListener, onInitState.
 */
abstract class XActivity : AppCompatActivity() {

    protected abstract val mBinding: ViewBinding

    val TAG: String = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d(TAG, "onCreate")
        // This is the first read of mBinding, so with a lazy binding the layout is inflated here,
        // after super.onCreate.
        setContentView(mBinding.root)
        onCreateInit()
        onInitView()
        onInitListener()
        onInitState()
    }

    open fun onCreateInit() {
    }

    open fun onInitState() {
    }

    open fun onInitView() {
    }

    open fun onInitListener() {
    }
}
