/*
 * View holder whose item view is the root of ItemInfoMediaRatio075Binding, with the binding
 * exposed as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoMediaRatio075Binding

class VHInfoMediaRatio075(
    val vb: ItemInfoMediaRatio075Binding
) : RecyclerView.ViewHolder(vb.root)
