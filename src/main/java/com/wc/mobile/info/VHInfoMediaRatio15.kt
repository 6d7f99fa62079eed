/*
 * View holder whose item view is the root of ItemInfoMediaRatio15Binding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoMediaRatio15Binding

class VHInfoMediaRatio15(
    val vb: ItemInfoMediaRatio15Binding
) : RecyclerView.ViewHolder(vb.root)
