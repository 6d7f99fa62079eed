/*
 * Holder for the property check row, with its binding root as itemView.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheckBinding

class VHThemeClassifyLabelCheck(val vb :ItemThemeClassifyLabelPropertyCheckBinding) : RecyclerView.ViewHolder(vb.root)
