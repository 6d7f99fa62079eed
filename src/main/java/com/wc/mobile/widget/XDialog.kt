/*
 * A DialogFragment base that builds a title-less dialog whose cancel rules come from two
 * overridable flags. It uses the binding's root as its view, sizes the window to full width and
 * content height on each start, and shows under its class name as the tag.
 */
package com.wc.mobile.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * Base dialog: shows [mBinding]'s root, then runs onInitBundle, onInitState, onInitView and
 * onInitListener.
 */
abstract class XDialog : DialogFragment() {

    abstract val mBinding: ViewBinding?

    val TAG: String = this::class.java.simpleName

    open fun onInitBundle() {
    }

    abstract fun onInitState()

    abstract fun onInitView()

    abstract fun onInitListener()

    open fun enableCanceledOnTouchOutside(): Boolean = true

    open fun enableCanceledOnClickBack(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(enableCanceledOnTouchOutside())
            setCancelable(enableCanceledOnClickBack())
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        mBinding?.root

    /**
     * Unlike XActivity, onInitState runs before onInitView here. This runs only when onCreateView
     * returned a view, so a null binding skips all four hooks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitBundle()
        onInitState()
        onInitView()
        onInitListener()
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Always allows state loss, so dismissing after the host has saved its state does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }
}
