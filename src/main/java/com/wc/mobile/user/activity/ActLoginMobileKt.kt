/*
 * Adds a TextView extension that builds the login agreement sentence from four string resources.
 * The second and fourth pieces become tappable links that open the agreement and privacy pages
 * through the internal web route.
 */
@file:JvmName("ActLoginMobileKt")

package com.wc.mobile.user.activity

import android.widget.TextView
import com.wc.mobile.core.common.AppCommon
import com.wc.mobile.core.common.CommonRouter
import com.wc.mobile.resource.R
import com.calravio.core.utils.SpanUtils

fun TextView.renderUserProtocolPrivacy() {
    // Each setForegroundColor and setClickSpan call styles the piece appended just before it, so
    // the first and third pieces stay plain text.
    SpanUtils.with(this)
            .append(context.getString(R.string.tip_login_user_protocol_privacy0))
            .append(context.getString(R.string.tip_login_user_protocol_privacy1)).setForegroundColor(0).setClickSpan(resources.getColor(R.color.link), false) {
                CommonRouter.webInternal(
                    AppCommon.HTML_AGGRE
                ).start()
            }
            .append(context.getString(R.string.tip_login_user_protocol_privacy2))
            .append(context.getString(R.string.tip_login_user_protocol_privacy3)).setForegroundColor(0).setClickSpan(resources.getColor(R.color.link), false) {
                CommonRouter.webInternal(
                    AppCommon.HTML_PRIVACY
                ).start()
            }.create()
    // A transparent highlight keeps a tapped link from showing a colored background.
    this.setHighlightColor(resources.getColor(android.R.color.transparent))
}
