/*
 * A bottom-sheet dialog for editing a price, laid out by theme. The idle theme shows a seller
 * price and an optional buyer price; the rentals theme shows one rental price. onInitView fills
 * and reveals the fields for the theme, and the OK handler in onInitListener checks the visible
 * fields and passes their values to onResult. A soft-keyboard listener registered there moves the
 * content and is removed in onDestroyView.
 */
package com.wc.mobile.info.dialog

import androidx.core.view.isVisible
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.isIdleTheme
import com.wc.mobile.core.common.isRentalsTheme
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.info.databinding.DialogInfoEditPriceBinding
import com.wc.mobile.resource.R
import com.wc.mobile.widget.XDialogBottom
import com.wc.mobile.widget.viewBinding
import com.calravio.core.utils.KeyboardUtils
import com.calravio.core.utils.LogUtils

/**
 * The defaults let the fragment manager re-create the dialog; that copy has lost its theme and
 * callback, so it closes.
 */
class DialogInfoEditPrice(
    val theme: String = "",
    val price: Float? = null,
    val oriPrice: Float? = null
) : XDialogBottom() {

    override val mBinding by viewBinding(DialogInfoEditPriceBinding::inflate)
    /**
     * The default does nothing, so the caller must assign this before the dialog is confirmed. The
     * second argument is null for rentals, or for idle when the buyer field is blank.
     */
    var onResult: (price: Float, oriPrice: Float?) -> Unit = { _, _ -> }


    override fun onInitListener() = with(mBinding) {
        // Lift the dialog content above the soft keyboard
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            LogUtils.d("keyboardHeight: $height")
            if (!isDetached) {
                // cancel() stops any running animation first, so quick keyboard changes do not
                // stack. A keyboard height of 300 gives a translation of -300. A reported height
                // of 0 or less returns the content to rest.
                clRoot.animate().apply {
                    cancel()
                    translationY(-height.toFloat().coerceAtLeast(0f))
                    // Opening waits 150 ms and animates over 250 ms. Closing snaps back in 50 ms
                    // with no delay.
                    setDuration(if (height > 0) 250L else 50L)
                    setStartDelay(if (height > 0) 150L else 0L)
                    start()
                }
            }
        }
        // The empty listener makes the root clickable, so taps on it are consumed there.
        clRoot.setOnClickListener { }
        btnCancel.setOnDebouncedClickListener {
            dismiss()
        }
        btnOk.setOnDebouncedClickListener {
            // Only a visible empty field blocks confirmation; the hidden theme's empty field is
            // ignored.
            if (etPrice.text.isNullOrEmpty() && layoutPrice.isVisible) {
                showToast(getString(R.string.input_price_seller))
                return@setOnDebouncedClickListener
            }
            if (etPriceRentals.text.isNullOrEmpty() && layoutPriceRentals.isVisible) {
                showToast(getString(R.string.input_price_rentals))
                return@setOnDebouncedClickListener
            }
            // Which layout is visible decides which theme's values are reported.
            if (layoutPrice.isVisible) {
                onResult.invoke(
                    etPrice.text.toString().toFloat(),
                    etPriceBuyer.text.toString().toFloatOrNull()
                )
            } else {
                onResult.invoke(
                    etPriceRentals.text.toString().toFloat(), null
                )
            }
            dismiss()
        }
    }

    override fun onDestroyView() {
        // The keyboard listener registered in onInitListener goes with the view.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        super.onDestroyView()
    }

    override fun onInitState() {
        // Without a theme, onInitView would reveal neither layout.
        if (theme.isEmpty()) dismiss()
    }

    override fun onInitView() {
        if (theme.isIdleTheme()) {
            mBinding.etPrice.filters =
                arrayOf(AppData.getEditPriceFilter(editText = mBinding.etPrice))
            mBinding.etPriceBuyer.filters =
                arrayOf(AppData.getEditPriceFilter(editText = mBinding.etPriceBuyer))
            // setText uses Float.toString, so 12f shows as "12.0".
            price?.let { mBinding.etPrice.setText(price.toString()) }
            oriPrice?.let { mBinding.etPriceBuyer.setText(oriPrice.toString()) }
            mBinding.layoutPrice.isVisible = true
            mBinding.layoutPriceBuyer.isVisible = true
        } else if (theme.isRentalsTheme()) {
            mBinding.etPriceRentals.filters =
                arrayOf(AppData.getEditPriceFilter(editText = mBinding.etPriceRentals))
            price?.let { mBinding.etPriceRentals.setText(price.toString()) }
            mBinding.layoutPriceRentals.isVisible = true
        }

    }
}
