/*
 * Maps each kind of site list row to the layout it inflates.
 */
package com.wc.mobile.site

import androidx.annotation.LayoutRes

internal sealed class MultiItemType(@LayoutRes val id: Int) {
    data object SiteLocation : MultiItemType(R.layout.item_site_location)

    data object SiteApp : MultiItemType(R.layout.item_site_app)

    data object SiteTheme : MultiItemType(R.layout.item_site_theme)

    data object SiteKey : MultiItemType(R.layout.item_site_key)

    data object Site : MultiItemType(R.layout.item_site)

    /**
     * 0 names no layout, so this entry has no view to inflate.
     */
    data object UnKnow : MultiItemType(0)
}
