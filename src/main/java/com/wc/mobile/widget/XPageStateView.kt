/*
 * Overlays a page with loading, empty and error states chosen by the XUiState passed to setState.
 * XML attributes set the background, whether the back and retry buttons may appear, and whether
 * the back button sits below the system bars. setState either calls one of the private show
 * methods, which set visibility on the spinners, images, message and buttons, or shows a toast.
 * The back and retry buttons call onClickBack and onClickTry, which callers may replace; by
 * default back finishes the hosting Activity.
 */
package com.wc.mobile.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.widget.databinding.LayoutXPageStateBinding

/**
 * 页面状态
 */
class XPageStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * With a root given, inflate attaches the layout and returns this FrameLayout, so the binding
     * resolves children beneath it.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.layout_x_page_state, this)
    private val mBinding: LayoutXPageStateBinding
    private var statusPadding: Boolean = true
    var showBack: Boolean = true
    var showTry: Boolean = true
    var onClickTry: () -> Unit = { }
    /**
     * The default requires context to be an Activity; any other context makes the cast throw on
     * click.
     */
    var onClickBack: () -> Unit = { (context as Activity).finish() }
    var pageBackground: Int = 0

    init {
        mBinding = LayoutXPageStateBinding.bind(view)
        // apply reads every attribute first, then recycle releases the TypedArray it returns.
        context.obtainStyledAttributes(attrs, R.styleable.XPageStateView, defStyleAttr, 0).apply {
            statusPadding = getBoolean(R.styleable.XPageStateView_statusPadding, true)
            showBack = getBoolean(R.styleable.XPageStateView_showBack, true)
            showTry = getBoolean(R.styleable.XPageStateView_showRetry, true)
            pageBackground = getColor(R.styleable.XPageStateView_pageBackground, pageBackground)
        }.recycle()
        // When enabled, the back button's top margin follows the system bar inset, e.g. a 24px top
        // inset gives topMargin 24; the insets are returned so other views still receive them.
        if (statusPadding) {
            ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                (mBinding.buttonBack.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                insets
            }
        }
        // Applied once here, so later changes to pageBackground are not painted.
        mBinding.layoutPage.setBackgroundColor(pageBackground)
        mBinding.buttonBack.setOnDebouncedClickListener {
            onClickBack()
        }
        mBinding.buttonRetry.setOnDebouncedClickListener {
            onClickTry()
        }

        // In the layout editor the view is allowed to draw, so it appears in previews.
        if (isInEditMode) {
            setWillNotDraw(false)
        }
    }

    /**
     * Returns this so calls can chain. For Null and Error, subState chooses the output: Page or
     * Refresh loading shows the full page with msg, and Dialog loading shows a toast.
     */
    fun setState(state: XUiState): XPageStateView {
        when (state) {
            is XUiLoading.Page -> {
                showLoadingPage()
            }

            is XUiLoading.Dialog -> {
                showDialog(state)
            }

            is XUiState.Null -> {
                // A Null state whose subState is neither page-type nor Dialog loading leaves the
                // screen unchanged.
                if (state.subState is XUiLoading.Page || state.subState is XUiLoading.Refresh) {
                    mBinding?.textMsg?.text = state.msg
                    showNullPage()
                } else if (state.subState is XUiLoading.Dialog) {
                    showToast(state.msg)
                }
            }

            is XUiState.Error -> {
                if (state.subState is XUiLoading.Page || state.subState is XUiLoading.Refresh) {
                    mBinding?.textMsg?.text = state.msg
                    showErrorPage()
                } else {
                    // Any other subState, Dialog included, is reported with a toast.
                    showToast(state.msg)
                }
            }

            else -> {
                // Any other state hides both the page overlay and the dialog spinner.
                mBinding?.run {
                    layoutPage.visibility = View.INVISIBLE
                    progressDialog.visibility = View.INVISIBLE
                }
            }
        }
        return this
    }

    /**
     * The back button and page layout are hidden behind the spinner; a null or empty msg hides the
     * label instead of showing blank text.
     */
    private fun showDialog(state: XUiLoading.Dialog) {
        mBinding?.run {
            buttonBack.visibility = View.INVISIBLE
            layoutPage.visibility = View.INVISIBLE
            progressDialog.visibility = View.VISIBLE
            if (state.msg.isNullOrEmpty()) {
                progressDialogMsg.visibility = View.GONE
            } else {
                progressDialogMsg.text = state.msg
                progressDialogMsg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the page spinner and, if showBack, the back button stay visible; the images, message
     * and retry button are hidden.
     */
    private fun showLoadingPage() {
        mBinding?.run {
            progressDialog.visibility = View.INVISIBLE
            imageError.visibility = View.INVISIBLE
            imageNull.visibility = View.INVISIBLE
            textMsg.visibility = View.INVISIBLE
            buttonRetry.visibility = View.INVISIBLE
            // INVISIBLE rather than GONE, so the button keeps its space.
            buttonBack.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
            progressPage.visibility = View.VISIBLE
            layoutPage.visibility = View.VISIBLE
        }
    }

    /**
     * Differs from showNullPage only in which image is shown; setState sets textMsg before calling
     * it.
     */
    private fun showErrorPage() {
        mBinding?.run {
            progressDialog.visibility = View.INVISIBLE
            progressPage.visibility = View.INVISIBLE
            imageNull.visibility = View.INVISIBLE
            buttonBack.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
            imageError.visibility = View.VISIBLE
            textMsg.visibility = View.VISIBLE
            // showTry gates the retry button; when shown, a tap calls onClickTry.
            buttonRetry.visibility = if (showTry) View.VISIBLE else View.INVISIBLE
            layoutPage.visibility = View.VISIBLE
        }
    }

    private fun showNullPage() {
        mBinding?.run {
            progressDialog.visibility = View.INVISIBLE
            progressPage.visibility = View.INVISIBLE
            imageError.visibility = View.INVISIBLE
            buttonBack.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
            imageNull.visibility = View.VISIBLE
            textMsg.visibility = View.VISIBLE
            buttonRetry.visibility = if (showTry) View.VISIBLE else View.INVISIBLE
            layoutPage.visibility = View.VISIBLE
        }
    }
}
