/*
 * View holder whose item view is the root of ItemInfoElementImageBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoElementImageBinding

class VHItemInfoElementImage(
    val vb: ItemInfoElementImageBinding
) : RecyclerView.ViewHolder(vb.root)
