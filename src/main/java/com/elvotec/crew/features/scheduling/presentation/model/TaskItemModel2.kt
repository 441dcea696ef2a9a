/*
 * Epoxy list row for one scheduled task. bind fills the summary, title, optional work-site line,
 * labels, up to five assignee photos, notes and checklist counts, and the recurring icon from
 * task. It then forwards row clicks to onClicked. The notes count is drawn at half opacity when it
 * is zero, and the checklist count when the checklist has no items.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.view.View
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import app.calendar.bind
import app.calendar.populateLayout
import app.common.clicks
import app.common.setTextOrHide
import app.ui.helpers.toDisplayString
import checklist.summarize
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemScheduleTaskBinding
import recurrence.NeverRecurring
import recurrence.Task

abstract class TaskItemModel2 : ListItemModel<SchedulingItemScheduleTaskBinding>(SchedulingItemScheduleTaskBinding::bind, R.layout.scheduling_item_schedule_task) {

    @EpoxyAttribute
    lateinit var task: Task

    @EpoxyAttribute(DoNotHash)
    lateinit var onClicked: (Task) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as SchedulingItemScheduleTaskBinding
        binding.summaryView.text = task.summarize()
        binding.titleView.text = task.title
        binding.workSiteProjectView.setTextOrHide(task.workSiteProject?.toDisplayString())
        // The sum of the root's start and end margins is passed alongside the labels; for example,
        // margins of 16 and 16 pass 32.
        binding.labelsContainer.populateLayout(task.labels, binding.root.marginStart + binding.root.marginEnd)
        binding.assigneesPhotos.bind(holder.requestManager, task.assignees, limit = 5)
        binding.notesCountView.text = task.notesCount.toString()
        binding.notesCountView.alpha = if (task.notesCount > 0) 1.0f else 0.5f
        // With 5 checklist items, 3 of them complete, this reads 3/5. Dimming below depends only
        // on the total, not on how many items are complete.
        binding.checkListView.text = "${task.checkListCompleteItemsCount}/${task.checkListItemsCount}"
        binding.checkListView.alpha = if (task.checkListItemsCount > 0) 1.0f else 0.5f
        binding.recurringIconView.visibility = if (task.recurrence != NeverRecurring) View.VISIBLE else View.GONE

        holder.subscriptions.add(
            binding.root.clicks()
                .subscribe { onClicked(task) }
        )
    }
}
