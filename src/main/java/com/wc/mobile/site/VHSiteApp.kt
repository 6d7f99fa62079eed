/*
 * Row holder exposing the site app item binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemSiteAppBinding

class VHSiteApp(val vb: ItemSiteAppBinding) : RecyclerView.ViewHolder(vb.root)
