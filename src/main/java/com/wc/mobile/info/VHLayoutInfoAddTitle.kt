/*
 * View holder whose item view is the root of LayoutInfoAddTitleBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.LayoutInfoAddTitleBinding

class VHLayoutInfoAddTitle(
    val vb: LayoutInfoAddTitleBinding
) : RecyclerView.ViewHolder(vb.root)
