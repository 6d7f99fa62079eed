/*
 * View holder keeping ItemInfoMediaBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoMediaBinding

class VHInfoMedia(
    val vb: ItemInfoMediaBinding
) : RecyclerView.ViewHolder(vb.root)
