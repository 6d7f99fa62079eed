/*
 * Feeds the horizontal list of checked properties. Each chip is inflated with the activity's
 * inflater, and binding is handed to the activity's chip renderItem, where the close icon unchecks
 * the property.
 */
package com.wc.mobile.site.activity

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.site.VHThemeClassifyLabelChecked
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheck1Binding

class LabelPropertyCheckedAdapter(private val activity: ActThemeClassifyLabelCheck) : BaseQuickAdapter<DataLabelProperty, VHThemeClassifyLabelChecked>() {
    override fun onBindViewHolder(holder: VHThemeClassifyLabelChecked, position: Int, item: DataLabelProperty?) {
        with(activity) {
            // A null item is skipped, so the holder keeps its previous text and listener.
            item ?: return
            holder.vb.renderItem(position, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VHThemeClassifyLabelChecked {
        val binding = ItemThemeClassifyLabelPropertyCheck1Binding.inflate(activity.layoutInflater, parent, false)
        return VHThemeClassifyLabelChecked(binding)
    }
}
