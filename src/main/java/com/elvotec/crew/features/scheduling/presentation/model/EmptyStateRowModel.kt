/*
 * Shows a single message row whose text is the string resource held in textRes. If nothing else is
 * assigned before bind, it falls back to the general empty title.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemEmptyStateMessageBinding

abstract class EmptyStateRowModel : ListItemModel<SchedulingItemEmptyStateMessageBinding>(SchedulingItemEmptyStateMessageBinding::bind, R.layout.scheduling_item_empty_state_message){
    var textRes: Int = R.string.general_empty_title

    override fun bind(holder: BindingHolder){
        holder.dispose()

        (holder.binding as SchedulingItemEmptyStateMessageBinding).text.setText(textRes)
    }
}
