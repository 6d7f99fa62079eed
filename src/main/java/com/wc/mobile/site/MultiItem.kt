/*
 * Fills one theme row from a DataSiteThem (name, post_mark, and image from post_button) and sends
 * the same item to onClickItem on a debounced click.
 */
@file:JvmName("MultiItem_Kt")

package com.wc.mobile.site

import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataSiteThem
import com.wc.mobile.site.databinding.ItemSiteThemeBinding

internal fun ItemSiteThemeBinding.renderItem(item: DataSiteThem, onClickItem: (DataSiteThem) -> Unit) {
    root.setTitle(item.name)
    root.setSubTitle(item.post_mark)
    themePortrait.loadImage(item.post_button.toMediaUrl())
    root.setOnDebouncedClickListener { onClickItem(item) }
}
