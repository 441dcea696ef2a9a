/*
 * Binds one selectable row for an activity details type: the type's Class picks the label
 * resource, isSelected drives the text view's selected state, and a tap hands the same Class back
 * through onClicked.
 */
package app.projects.ui

import app.activity.ProjectActivity.ActivityDetails
import app.common.clicks
import app.ui.binding.CoreItemMultiChoiceBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class MultiChoiceItem : ListItemModel<CoreItemMultiChoiceBinding>(CoreItemMultiChoiceBinding::bind, R.layout.core_item_multi_choice) {

    lateinit var detailsType: Class<out Any>

    open var isSelected = false

    lateinit var onClicked: (Class<out Any>) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()

        val binding = holder.binding as CoreItemMultiChoiceBinding

        // Matched by Class equality against eight ActivityDetails classes; any other class,
        // including a subclass of one of them, throws IllegalArgumentException during bind.
        val labelId = when (detailsType) {
            ActivityDetails.GeofenceEntry::class.java -> R.string.entered_location
            ActivityDetails.GeofenceExit::class.java -> R.string.exited_location
            ActivityDetails.TimeCardNote::class.java -> R.string.note_added
            ActivityDetails.WorkSiteNote::class.java -> R.string.project_note_added
            ActivityDetails.TaskNote::class.java -> R.string.task_note_added
            ActivityDetails.TaskComplete::class.java -> R.string.task_completed
            ActivityDetails.CheckListItemComplete::class.java -> R.string.checklist_item_completed
            ActivityDetails.CheckListItemIncomplete::class.java -> R.string.checklist_item_uncompleted
            else -> throw IllegalArgumentException("Invalid type $detailsType")
        }

        binding.messageText.setText(labelId)
        // Set on every bind, so a reused row shows this item's selection rather than the one it
        // was last bound with.
        binding.messageText.isSelected = isSelected

        holder.subscriptions.add(binding.root.clicks().subscribe { onClicked(detailsType) })
    }
}
