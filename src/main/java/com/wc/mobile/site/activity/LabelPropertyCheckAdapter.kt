/*
 * Feeds the main property list. Each row inflates its binding with the activity's inflater. All
 * row logic is delegated to the activity's renderItem extension, which is why the adapter holds
 * the activity.
 */
package com.wc.mobile.site.activity

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.wc.mobile.core.data.DataLabelProperty
import com.wc.mobile.site.VHThemeClassifyLabelCheck
import com.wc.mobile.site.databinding.ItemThemeClassifyLabelPropertyCheckBinding

class LabelPropertyCheckAdapter(private val activity: ActThemeClassifyLabelCheck) : BaseQuickAdapter<DataLabelProperty, VHThemeClassifyLabelCheck>() {
    override fun onBindViewHolder(holder: VHThemeClassifyLabelCheck, position: Int, item: DataLabelProperty?) {
        with(activity) {
            // A null item leaves the holder unbound, so it keeps whatever it showed before.
            item ?: return
            holder.vb.renderItem(position, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VHThemeClassifyLabelCheck {
        val binding = ItemThemeClassifyLabelPropertyCheckBinding.inflate(activity.layoutInflater, parent, false)
        return VHThemeClassifyLabelCheck(binding)
    }
}
