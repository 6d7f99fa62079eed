/*
 * View holder whose item view is the root of LayoutInfoAddElementsBinding, which adapters reach
 * through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.LayoutInfoAddElementsBinding

class VHLayoutInfoAddElements(
    val vb: LayoutInfoAddElementsBinding
) : RecyclerView.ViewHolder(vb.root)
