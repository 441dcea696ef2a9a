/*
 * Epoxy row that shows one TaskAction as a labelled icon and reports clicks back through
 * onClicked. bind sets the text and drawable from the action, tints the complete and incomplete
 * actions with their task status colour and all others with the control colour, then subscribes to
 * clicks on the row.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.common.clicks
import app.common.setDrawableRes
import app.common.setDrawableTintColor
import app.common.setDrawableTintRes
import checklist.getStatusColorRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemBulkActionBinding
import recurrence.Task
import viewbinding.BindingHolder
import viewbinding.BindingModel

@EpoxyModelClass(layout = R.layout.scheduling_item_bulk_action)
internal abstract class BulkActionItemModel : BindingModel(
    SchedulingItemBulkActionBinding::bind,
    R.layout.scheduling_item_bulk_action
) {
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) internal lateinit var content: TaskAction
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) internal lateinit var onClicked: (TaskAction) -> Unit
    override fun bind(holder: BindingHolder) {
        holder.reset()
        with(holder.binding as SchedulingItemBulkActionBinding) {
            root.setText(content.labelId)
            root.setDrawableRes(content.iconId)

            when (content) {
                TaskAction.CompleteTasks -> setDrawableTintRes(root, getStatusColorRes(Task.Status.Complete))
                TaskAction.IncompleteTasks -> setDrawableTintRes(root, getStatusColorRes(Task.Status.Incomplete))
                else -> setDrawableTintColor(root, R.attr.colorControlNormal)
            }

            // The click subscription is stored in holder.subscriptions, tying its lifetime to the
            // holder; each click passes the bound content to onClicked.
            holder.subscriptions.add(root.clicks().subscribe { onClicked(content) })
        }
    }
}
