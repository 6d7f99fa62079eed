/*
 * Row holder exposing the site key item binding as vb.
 */
package com.wc.mobile.site

import androidx.recyclerview.widget.RecyclerView

import com.wc.mobile.site.databinding.ItemSiteKeyBinding

class VHSiteKey(val vb: ItemSiteKeyBinding) : RecyclerView.ViewHolder(vb.root)
