/*
 * View holder keeping ItemInfoTextBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoTextBinding

class VHInfoText(
    val vb: ItemInfoTextBinding
) : RecyclerView.ViewHolder(vb.root)
