/*
 * Epoxy list model that shows a single header string in the task activity header layout.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingHeaderTaskActivityBinding

@EpoxyModelClass
abstract class TaskHeaderItemModel : ListItemModel<SchedulingHeaderTaskActivityBinding>(SchedulingHeaderTaskActivityBinding::bind, R.layout.scheduling_header_task_activity) {
    /**
     * Lateinit, so it must be set before bind, or reading it throws.
     */
    @EpoxyAttribute lateinit var header: String

    override fun bind(holder: BindingHolder) {
        // Called on the holder before the view is rebound.
        holder.dispose()

        (holder.binding as SchedulingHeaderTaskActivityBinding).run {
            text.setText(header)
        }
    }
}
