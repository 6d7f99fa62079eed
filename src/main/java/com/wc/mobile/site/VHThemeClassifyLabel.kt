/*
 * Row holder for a theme classify label, exposing its binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemThemeClassifyLabelBinding

class VHThemeClassifyLabel(val vb: ItemThemeClassifyLabelBinding) : RecyclerView.ViewHolder(vb.root)
