/*
 * View holder that uses the ItemInfoAddCoverImageBinding root as its item view and exposes the
 * binding as vb.
 */
package com.wc.mobile.info

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.info.databinding.ItemInfoAddCoverImageBinding

class VHCoverImage(val vb: ItemInfoAddCoverImageBinding) : RecyclerView.ViewHolder(vb.root)
