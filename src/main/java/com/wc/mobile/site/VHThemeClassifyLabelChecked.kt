/*
 * Holder for the property check1 row layout, with its views reached through vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheck1Binding

class VHThemeClassifyLabelChecked(val vb : ItemThemeClassifyLabelPropertyCheck1Binding) : RecyclerView.ViewHolder(vb.root)
