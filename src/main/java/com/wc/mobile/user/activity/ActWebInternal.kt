/*
 * Loads a URL passed in the intent into a WebView with JavaScript and DOM storage turned on. The
 * page title is copied to the top bar, and load progress drives a progress bar. When the URL
 * equals the cancel-user agreement page, a confirm button appears and counter counts it down in
 * whole seconds. The button is enabled only once counter reaches zero, and tapping it posts the
 * agree event and closes the screen. url is read before super.onCreate, and onInitView and
 * onInitState both compare it with the cancel page.
 */
package com.wc.mobile.user.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.launchOnLifecycleStarted
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.resource.R
import com.wc.mobile.user.databinding.ActWebInternalBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.wc.mobile.widget.postEvent
import com.calravio.core.utils.LogUtils
import kotlinx.coroutines.delay

/**
 * 内置web, 注销协议页面需倒计时结束后才能确认
 */
class ActWebInternal: XActivity() {

    override val mBinding by binding(ActWebInternalBinding::inflate)

    /**
     * This stays empty when the intent has no URL extra, so the button stays hidden and no
     * countdown starts.
     */
    private var url = ""

    // 剩余倒计时, 单位毫秒
    private val counter = MutableLiveData(AppCommon.CANCEL_USER_HTML_TIME)

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.let { bundle ->
            url = bundle.getString(RouteParam.URL, "")
            LogUtils.d(TAG, "onCreate, url: $url")
        }
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onInitView() {
        mBinding.run {
            btnOk.isVisible = url == AppCommon.HTML_CANCEL_USER

            webView.run {
                settings.run {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    loadsImagesAutomatically = true
                    mediaPlaybackRequiresUserGesture = false
                }
                // A plain WebViewClient keeps link clicks loading inside this WebView instead of
                // handing them to another app.
                webViewClient = WebViewClient()
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView?, htmlTitle: String?) {
                        super.onReceivedTitle(view, htmlTitle)
                        mBinding.topBar.setTitle(htmlTitle ?: "")
                    }

                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        mBinding.progress.progress = newProgress
                        // The bar takes no more room in the layout's state changes than INVISIBLE
                        // allows, and it shows again when a new load starts below 100.
                        if (newProgress >= 100) {
                            mBinding.progress.visibility = View.INVISIBLE
                        } else mBinding.progress.visibility = View.VISIBLE
                    }
                }

                loadUrl(this@ActWebInternal.url)
            }
        }
    }

    override fun onInitListener() {
        // The button is visible only on the cancel page, and the event is posted before finish()
        // so it goes out while the screen still exists.
        mBinding.btnOk.setOnDebouncedClickListener {
            postEvent(AppCommon.CODE_CANCEL_USER_AGREE)
            finish()
        }
    }

    override fun onInitState() {
        super.onInitState()
        if (url == AppCommon.HTML_CANCEL_USER) {
            counter.observe(this) {
                // For example, 5000 shows "5s" with the button disabled, and 1500 shows "1s"
                // because of integer division. At 0 or below, the agree text shows and the button
                // is enabled.
                mBinding.btnOk.text = if (it <= 0) {
                    resources.getString(R.string.agree)
                } else "${it / 1000}s"
                mBinding.btnOk.isEnabled = (it <= 0)
            }
            launchOnLifecycleStarted {
                // If the starting time is already zero or below, the button is enabled at once and
                // no countdown is needed.
                if (counter.value!! <= 0) return@launchOnLifecycleStarted
                delay(1000)
                // Each pass takes 1000 ms off counter, about once per second, and the loop ends
                // once counter reads zero or below.
                while (true) {
                    counter.postValue(counter.value!! - 1000 )
                    if (counter.value!! <= 0) break
                    delay(1000)
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView's content is cleared before the base class tears the activity down.
        mBinding.webView.clearView()
        super.onDestroy()
    }
}
