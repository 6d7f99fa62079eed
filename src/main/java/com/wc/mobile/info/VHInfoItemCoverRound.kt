/*
 * View holder whose item view is the root of ItemInfoCoverRoundBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoCoverRoundBinding

class VHInfoItemCoverRound(val vb: ItemInfoCoverRoundBinding) : RecyclerView.ViewHolder(vb.root)
