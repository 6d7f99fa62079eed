/*
 * View holder keeping ItemCommentBinding in vb, with its root as the item view.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemCommentBinding

class VHItemComment(
    val vb: ItemCommentBinding
) : RecyclerView.ViewHolder(vb.root)
