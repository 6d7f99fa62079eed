/*
 * Row holder exposing the site theme item binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemSiteThemeBinding

class VHTheme(val vb: ItemSiteThemeBinding) : RecyclerView.ViewHolder(vb.root)
