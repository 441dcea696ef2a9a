/*
 * Binds one task row in a scheduling list. A collapsed row shows two title lines and compact
 * labels, and an expanded row adds the work site, up to five assignee avatars, and note and
 * checklist counts. task and both callbacks are lateinit, so they must be set before bind runs. A
 * click on the row passes the task to onClicked, and the select button toggles the checkbox only
 * when onUpdateSelection accepts the change.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import androidx.core.view.isVisible
import app.calendar.AvatarStacks
import app.calendar.LabelFlowUtils
import checklist.setStatusBackground
import checklist.summarize
import com.elvotec.crew.R
import app.common.clicks
import app.common.setTextOrHide
import databinding.SchedulingItemStatusTaskBinding
import helpers.toDisplayString
import recurrence.Task
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class TaskItemModel : ListItemModel<SchedulingItemStatusTaskBinding>(SchedulingItemStatusTaskBinding::bind, R.layout.scheduling_item_status_task) {

    lateinit var task: Task
    open var isSelected: Boolean = false
    open var isExpanded: Boolean = false
    lateinit var onClicked: (Task) -> Unit
    lateinit var onUpdateSelection: (Task) -> Boolean

    override fun bind(holder: BindingHolder) {
        holder.reset()
        with (holder.binding as SchedulingItemStatusTaskBinding) {
            if (selectCheckBox.isChecked != isSelected) selectCheckBox.isChecked = isSelected
            statusIndicator.setStatusBackground(task.status)
            descriptionText.text = summarize(task)
            countText.text = task.title
            labelsContainer.isVisible = isExpanded
            collapsedLabelsContainer.root.isVisible = !isExpanded
            workSiteProjectView.isVisible = isExpanded
            assigneesPhotos.root.isVisible = isExpanded
            notesCountView.isVisible = isExpanded
            checkListCountView.isVisible = isExpanded
            if (isExpanded) {
                countText.maxLines = 100
                labelsContainer.apply { LabelFlowUtils.populateLayout(this, task.labels) }
                workSiteProjectView.setTextOrHide(task.workSiteProject?.toDisplayString())
                AvatarStacks.bind(assigneesPhotos, holder.requestManager, task.assignees, maxSize = 5)
                notesCountView.text = task.notesCount.toString()
                notesCountView.alpha = if (task.notesCount > 0) 1f else 0.5f
                // Shows completed items over total items, so 3 of 5 done shows "3/5". The count is
                // drawn at half opacity when the checklist has no items.
                checkListCountView.text = "${task.checkListCompleteItemsCount}/${task.checkListItemsCount}"
                checkListCountView.alpha = if (task.checkListItemsCount > 0) 1f else 0.5f
            } else {
                countText.maxLines = 2
                LabelFlowUtils.populateViews(collapsedLabelsContainer, task.labels)
            }
            val subscriptions = holder.subscriptions
            subscriptions.add(root.clicks().subscribe { onClicked(task) })
            // The checkbox is set to the opposite of isSelected as read at click time. It stays
            // unchanged when onUpdateSelection returns false.
            subscriptions.add(selectButton.clicks().subscribe {
                if (onUpdateSelection(task)) {
                    selectCheckBox.isChecked = !isSelected
                }
            })
        }
    }
}
