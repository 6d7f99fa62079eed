/*
 * Fetches the user's spaces behind a loading dialog, then opens the first space's theme list, or a
 * create-space tip when there is none.
 */
package com.wc.mobile.info

import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.service.ServiceSite
import com.wc.mobile.core.toApiException
import com.wc.mobile.widget.XDialogLoading
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun onClickToPublish() {
    Api.infoSpaceListByMine()
        .onStart { XDialogLoading.show() }
        .catch {
            // A missing message still shows a toast, with empty text.
            showToast(it.toApiException().message ?: "")
        }
        .onCompletion { XDialogLoading.dismiss() }
        .collectLatest {
            // A null response, null list or empty list each give null, leading to the tip.
            val site = it?.universal_contents?.firstOrNull()
            if (site == null) {
                Router.spaceCreateTip().start()
            } else {
                ARouter.getInstance()
                    .navigation(ServiceSite::class.java)
                    .routerSiteThemeList(site.id, site.title)
                    ?.start()
            }
        }
}
