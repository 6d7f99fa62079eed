/*
 * View holder keeping ItemInfoDraftNumBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoDraftNumBinding

class VHInfoDraftNum(val vb: ItemInfoDraftNumBinding) : RecyclerView.ViewHolder(vb.root)
