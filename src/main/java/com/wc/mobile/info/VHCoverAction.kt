/*
 * View holder whose item view is the root of ItemInfoAddCoverActionBinding, reachable through vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddCoverActionBinding

class VHCoverAction(val vb: ItemInfoAddCoverActionBinding) : RecyclerView.ViewHolder(vb.root)
