/*
 * List item that invokes labelProvider each time its label view is clicked, through a subscription
 * kept on the holder.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.common.clicks
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemLabelAddBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class LabelAddModel : BindingModel<SchedulingItemLabelAddBinding>(SchedulingItemLabelAddBinding::bind, R.layout.scheduling_item_label_add) {

    @set:JvmName("assignLabelProvider")
    lateinit var labelProvider: () -> Unit

    override fun bind(holder: BindingHolder) {
        // Runs before the new click subscription is added.
        holder.dispose()

        with(holder.binding as SchedulingItemLabelAddBinding) {
            holder.subscriptions += labelView.clicks().subscribe { labelProvider() }
        }
    }
}
