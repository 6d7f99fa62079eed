/*
 * View holder whose item view is the root of LayoutInfoAddCoversBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.LayoutInfoAddCoversBinding

class VHLayoutInfoAddCovers(
    val vb: LayoutInfoAddCoversBinding
) : RecyclerView.ViewHolder(vb.root)
