/*
 * View holder whose item view is the root of ItemInfoAddElementImageBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddElementImageBinding

class VHItemInfoAddElementImage(
    val vb: ItemInfoAddElementImageBinding
) : RecyclerView.ViewHolder(vb.root)
