/*
 * A RecyclerView holder that keeps its ItemAccountBinding and uses the binding's root as the item
 * view.
 */
package com.wc.mobile.user

import androidx.recyclerview.widget.RecyclerView
import com.wc.mobile.user.databinding.ItemAccountBinding

class VHAccount(val vb: ItemAccountBinding) : RecyclerView.ViewHolder(vb.root)
