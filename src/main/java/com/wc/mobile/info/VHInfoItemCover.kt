/*
 * View holder keeping ItemInfoCoverBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoCoverBinding

class VHInfoItemCover(val vb: ItemInfoCoverBinding) : RecyclerView.ViewHolder(vb.root)
