/*
 * Epoxy model for the task title input. Binding applies an input filter, sets the required-field
 * error from checked, optionally fills the text, and subscribes to trimmed text changes that it
 * forwards to onChanged. Both bind paths go through bindTitle and differ only in whether the text
 * is overwritten.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemTaskTitleFieldBinding
import app.common.addInputFilter
import app.common.trimmedTextChanges
import app.common.updateError

@EpoxyModelClass
abstract class TaskTitleFieldItemModel : ListItemModel<SchedulingItemTaskTitleFieldBinding>(SchedulingItemTaskTitleFieldBinding::bind, R.layout.scheduling_item_task_title_field) {
    /**
     * The setter is renamed to title for JVM callers.
     */
    @EpoxyAttribute @set:JvmName("title") lateinit var title: String
    /**
     * Its negation is what updateError receives.
     */
    @EpoxyAttribute open var checked = false
    /**
     * Receives each trimmed text emission while the view is bound.
     */
    @EpoxyAttribute lateinit var onChanged: (String) -> Unit

    /**
     * setTitle controls whether the model's title replaces whatever the field currently shows.
     */
    private fun bindTitle(holder: BindingHolder, setTitle: Boolean) {
        holder.dispose()

        (holder.binding as SchedulingItemTaskTitleFieldBinding).run {
            titleInput.addInputFilter()
            titleContainer.updateError(R.string.msg_field_required, checked.not())

            if (setTitle) titleInput.setText(title)

            // The subscription is kept in the holder's subscriptions, which ties its lifetime to
            // the holder rather than to this model.
            holder.subscriptions += titleInput.trimmedTextChanges().subscribe { text ->
                onChanged(text)
            }
        }
    }

    override fun bind(holder: BindingHolder) {
        // A fresh bind always writes the title, because the view may hold text from another model.
        bindTitle(holder, true)
    }

    // Only overwrite the typed text when the view was not already showing this model type
    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        bindTitle(holder, previouslyBoundModel !is TaskTitleFieldItemModel)
    }
}
