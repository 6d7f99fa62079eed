/*
 * View holder keeping ItemInfoSpaceBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoSpaceBinding

class VHInfoSpace (
    val vb: ItemInfoSpaceBinding
) : RecyclerView.ViewHolder(vb.root)
