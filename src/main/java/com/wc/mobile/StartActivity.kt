/*
 * Start screen that draws edge to edge and then, after a 2.5 s delay or after the first-run
 * privacy dialog is accepted, calls toMain. toMain initialises XASMS and copies any app link or
 * push action URI into AppData. It then routes to either the site list or the main screen and
 * finishes itself. serviceSite is filled by the ARouter injector during construction, so it is
 * ready before onInitView runs.
 */
package com.wc.mobile

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.ApiContents
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.databinding.ActivityStartBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils
import com.calravio.push.WPushMessage
import com.calravio.xasms.XASMS

class StartActivity : XActivity() {

    @JvmField
    var serviceSite: ServiceSite? = null

    override val mBinding by binding(ActivityStartBinding::inflate)

    /**
     * Injection runs in the constructor, before onCreate, so every later lifecycle call sees
     * serviceSite already set.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Together with the transparent navigation bar and the layout flags, this lets content
            // draw under the status and navigation bars.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            navigationBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onInitView() {
        super.onInitView()
        // On first launch the dialog callback sets the flag, so later launches take the delayed
        // path. The return stops toMain from also being scheduled here.
        if (AppData.startPrivateTip.not()) {
            DialogStartPrivacy().init {
                AppData.startPrivateTip = true
                toMain()
            }.show(supportFragmentManager)
            return
        }
        mBinding.root.postDelayed({ toMain() }, 2500)
    }

    fun toMain() {
        XASMS.init(this, ApiContents.getApi())
        // Both checks run before routing, so AppData holds the link and push values by the time
        // the next screen starts.
        checkAppLink()
        checkPushMessage()
        if (AppData.site == null) serviceSite?.routerSiteList("/app/start")?.offAll()
        else CommonRouter.main().start()
        // Delays finish by 700 ms so the next screen can start first.
        mBinding.root.postDelayed({ finish() }, 700)
    }

    fun checkPushMessage() {
        // The != true check also returns early when intent is null.
        if (intent?.hasExtra("push_message") != true) return
        LogUtils.d(TAG, "checkPushMessage")
        val message = intent.getSerializableExtra("push_message") as? WPushMessage
        message?.let {
            if (message.action == 1 && !message.action_uri.isNullOrEmpty()) {
                LogUtils.d(TAG, "checkPushMessage: ${message.action_uri}")
                AppData.pushMessageActionUri = message.action_uri
            }
            // The extra is removed only when it cast to WPushMessage, so the same intent is not
            // handled twice.
            intent.removeExtra("push_message")
        }
    }

    fun checkAppLink() {
        if (intent.data?.scheme == "example-app-link" && intent.data?.host?.isNullOrEmpty() == false && "app-link.example".equals(intent.data?.host!!, ignoreCase = true)) {
            intent.data.toString().replace("example-app-link", "https").run {
                if (isNotEmpty()) {
                    LogUtils.d("app link", this)
                    AppData.appLinkUri = this
                }
            }
        }
    }
}
