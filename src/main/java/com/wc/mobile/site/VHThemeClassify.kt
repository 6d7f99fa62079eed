/*
 * Row holder for a theme classify item, exposing its binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemThemeClassifyBinding

class VHThemeClassify(val vb: ItemThemeClassifyBinding) : RecyclerView.ViewHolder(vb.root)
