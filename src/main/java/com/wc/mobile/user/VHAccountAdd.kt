/*
 * A RecyclerView holder that keeps its ItemAccountAddBinding and uses the binding's root as the
 * item view.
 */
package com.wc.mobile.user

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.user.databinding.ItemAccountAddBinding

class VHAccountAdd(val vb: ItemAccountAddBinding) : RecyclerView.ViewHolder(vb.root)
