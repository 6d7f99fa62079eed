/*
 * View holder whose item view is the root of ItemInfoAddElementAudioBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddElementAudioBinding

class VHItemInfoAddElementAudio(
    val vb: ItemInfoAddElementAudioBinding
) : RecyclerView.ViewHolder(vb.root)
