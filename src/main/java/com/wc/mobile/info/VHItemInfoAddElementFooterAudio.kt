/*
 * View holder whose item view is the root of ItemInfoAddElementFooterBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddElementFooterBinding

class VHItemInfoAddElementFooterAudio(
    val vb: ItemInfoAddElementFooterBinding
) : RecyclerView.ViewHolder(vb.root)
