/*
 * View holder whose item view is the root of ItemInfoClassifyLabelBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoClassifyLabelBinding

class VHItemInfoClassifyLabel(
    val vb: ItemInfoClassifyLabelBinding
) : RecyclerView.ViewHolder(vb.root)
