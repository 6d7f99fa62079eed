/*
 * Footer holder that uses the same classify binding as VHThemeClassify.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemThemeClassifyBinding

class VHThemeClassifyFooter(val vb: ItemThemeClassifyBinding) : RecyclerView.ViewHolder(vb.root)
