/*
 * Sealed set of input bar actions, each a singleton holding a drawable resource id for its icon;
 * None holds -1 instead.
 */
package com.wc.mobile.widget.xinput

import com.wc.mobile.resource.R

sealed class XInputAction(var icon: Int) {
    object Topic : XInputAction(R.drawable.icon_topic)
    object Emoji : XInputAction(R.drawable.icon_emoji)
    object Image : XInputAction(R.drawable.icon_photo)
    object At : XInputAction(R.drawable.icon_at)
    object Audio : XInputAction(R.drawable.icon_mic)
    object Send : XInputAction(R.drawable.icon_send)
    object None : XInputAction(-1)
}
