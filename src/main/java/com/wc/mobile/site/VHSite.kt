/*
 * RecyclerView holder that keeps a site row's view binding for the adapter to reuse.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.site.databinding.ItemSiteBinding

internal class VHSite(val vb: ItemSiteBinding) : RecyclerView.ViewHolder(vb.root)
