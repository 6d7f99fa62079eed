/*
 * RecyclerView holder that keeps a geo row's view binding for the adapter to reuse.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.site.databinding.ItemGeoBinding

internal class VHGeo(val vb: ItemGeoBinding) : RecyclerView.ViewHolder(vb.root)
