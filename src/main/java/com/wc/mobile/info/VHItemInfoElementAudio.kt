/*
 * View holder whose item view is the root of ItemInfoElementAudioBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoElementAudioBinding

class VHItemInfoElementAudio(
    val vb: ItemInfoElementAudioBinding
) : RecyclerView.ViewHolder(vb.root)
