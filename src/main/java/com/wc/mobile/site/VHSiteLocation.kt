/*
 * Row holder exposing the site location item binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemSiteLocationBinding

class VHSiteLocation(val vb: ItemSiteLocationBinding) : RecyclerView.ViewHolder(vb.root)
