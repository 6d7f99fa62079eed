/*
 * View holder whose item view is the root of ItemInfoAddElementTextBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddElementTextBinding

class VHItemInfoAddElementText(
    val vb: ItemInfoAddElementTextBinding
) : RecyclerView.ViewHolder(vb.root)
