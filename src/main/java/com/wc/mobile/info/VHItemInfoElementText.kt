/*
 * View holder whose item view is the root of ItemInfoElementTextBinding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoElementTextBinding

class VHItemInfoElementText(
    val vb: ItemInfoElementTextBinding
) : RecyclerView.ViewHolder(vb.root)
