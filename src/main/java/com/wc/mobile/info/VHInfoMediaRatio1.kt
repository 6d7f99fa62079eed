/*
 * View holder whose item view is the root of ItemInfoMediaRatio1Binding, with the binding exposed
 * as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoMediaRatio1Binding

class VHInfoMediaRatio1(
    val vb: ItemInfoMediaRatio1Binding
) : RecyclerView.ViewHolder(vb.root)
