/*
 * Renders a task's detail card: title, status button, start and due dates, recurrence, assignees,
 * labels, work site with a map button, and watchers. Both bind overloads lead into
 * bindTaskDetails, which disposes the holder, fills every section from task, delegates the status
 * button to bindStatus and adds click subscriptions. task, loading and onUpdateStatusClicked are
 * set from outside before binding. The overload that receives the previous model plays the
 * completion animation only when a pending status update has finished with a different status.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.graphics.drawable.Animatable
import android.view.View
import androidx.core.view.isVisible
import app.calendar.bind
import app.calendar.populateLayout
import checklist.isShiftedByZone
import com.airbnb.epoxy.EpoxyModel
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SchedulingItemTaskDetailsBinding
import app.common.clicks
import app.common.formatDateTime
import app.common.formatFullDateTime
import app.common.setBackgroundTintRes
import app.common.setDrawableRes
import app.common.setDrawableTintColor
import app.common.setTextColorAttr
import app.core.device.canOpenMaps
import app.core.device.openMaps
import recurrence.format.formatRecurrenceDescription
import recurrence.NeverRecurring
import recurrence.Task
import recurrence.Task.TaskStatus.Complete

abstract class TaskDetailsRowModel : ListItemModel<SchedulingItemTaskDetailsBinding>(SchedulingItemTaskDetailsBinding::bind, R.layout.scheduling_item_task_details){
    /**
     * task and onUpdateStatusClicked are lateinit, so binding before both are set throws.
     */
    lateinit var task: Task
    /**
     * While this is true, bindStatus hides the status button and shows the loading indicator in
     * its place.
     */
    open var loading: Boolean = false
    lateinit var onUpdateStatusClicked: () -> Unit

    private fun BindingHolder.bindTaskDetails(animateCompletion: Boolean) {
        // dispose is called first, ahead of the click subscriptions this method adds to the
        // holder.
        dispose()
        val binding = binding as SchedulingItemTaskDetailsBinding

        binding.title.text = task.title

        bindStatus(animateCompletion)

        // isShiftedByZone chooses the full format over the plain one, and both use the task's own
        // zone; the due date below follows the same rule.
        binding.startDateView.text = if (task.startDate.isShiftedByZone(task.timeZone)) {
            task.startDate.formatFullDateTime(timeZone = task.timeZone).toString()
        } else {
            task.startDate.formatDateTime(timeZone = task.timeZone).toString()
        }

        // For NeverRecurring, the label and value are hidden together, but the description text is
        // still formatted.
        binding.recurrenceLabel.visibility = if (task.recurrence != NeverRecurring) View.VISIBLE else View.GONE
        binding.recurrenceValue.visibility = if (task.recurrence != NeverRecurring) View.VISIBLE else View.GONE
        binding.recurrenceValue.text = task.recurrence.formatRecurrenceDescription(context)

        // Due date
        val dueDate = task.dueDate
        if (dueDate != null) {
            binding.dueDateLabel.isVisible = true
            binding.dueDateView.isVisible = true
            binding.dueDateView.text = if (dueDate.isShiftedByZone(task.timeZone)) {
                dueDate.formatFullDateTime(timeZone = task.timeZone).toString()
            } else {
                dueDate.formatDateTime(timeZone = task.timeZone).toString()
            }
        } else {
            binding.dueDateLabel.isVisible = false
            binding.dueDateView.isVisible = false
        }

        // Assignees
        binding.assigneesView.text = task.assignees.joinToString { info -> info.personalDetails.fullName }

        // Labels
        if (task.labels.isNotEmpty()) {
            binding.labelsLabel.isVisible = true
            binding.labelsContainer.populateLayout(task.labels)
        } else {
            binding.labelsLabel.isVisible = false
            binding.labelsContainer.isVisible = false
        }

        // Work site
        val workSiteProject = task.workSiteProject
        if (workSiteProject != null) {
            binding.workSiteProjectLabel.isVisible = true
            binding.workSiteProjectView.isVisible = true
            // The text has two lines: the project name, then the work-site name on the line added
            // by appendLine.
            binding.workSiteProjectView.text = buildString {
                appendLine(workSiteProject.projectInfo.name)
                append(workSiteProject.workSite.name)
            }

            // The navigate button appears only when the device can open maps. The coordinates are
            // read once at bind time and passed to openMaps on every click.
            if (context.canOpenMaps()) {
                binding.navigateButton.isVisible = true
                val latLong = workSiteProject.workSite.place.coordinate
                subscriptions.add(
                    binding.navigateButton.clicks().subscribe {
                        context.openMaps(
                            latitude = latLong.lat,
                            longitude = latLong.lng
                        )
                    }
                )
            } else {
                binding.navigateButton.isVisible = false
            }
        } else {
            binding.workSiteProjectLabel.isVisible = false
            binding.workSiteProjectView.isVisible = false
            binding.navigateButton.isVisible = false
        }

        // Watchers
        if (task.watchers.isNotEmpty()) {
            binding.watchersLabel.isVisible = true
            binding.watchersPhotos.root.isVisible = true
            binding.watchersPhotos.bind(requestManager, task.watchers, 7)
        } else {
            binding.watchersLabel.isVisible = false
            binding.watchersPhotos.root.isVisible = false
        }

        // This subscription is added on every bind, including while loading, so a tap always
        // reaches onUpdateStatusClicked.
        subscriptions.add(
            binding.statusView.clicks().subscribe {
                onUpdateStatusClicked()
            }
        )
    }

    private fun BindingHolder.bindStatus(animateCompletion: Boolean) {
        val binding = binding as SchedulingItemTaskDetailsBinding
        if (loading) {
            // INVISIBLE rather than GONE keeps the button's space, so the indicator takes its
            // place without shifting the layout.
            binding.statusView.visibility = View.INVISIBLE
            binding.loadingIndicator.isVisible = true
            binding.completeAnimView.visibility = View.GONE
        } else {
            binding.statusView.isVisible = true
            // Complete tasks get a green tint, positiveColor text and a check icon. Every other
            // status gets no tint resource, secondaryTextColor and the play icon.
            binding.statusView.setBackgroundTintRes(if (task.status == Complete) R.color.greenOpaque15 else 0)

            val finalColor = if (task.status == Complete) R.attr.positiveColor else R.attr.secondaryTextColor
            binding.statusView.setTextColorAttr(finalColor)

            val drawable = if (task.status == Complete) R.drawable.ic_check_success_24dp else R.drawable.ic_button_play_purple_24
            binding.statusView.setDrawableRes(drawable)
            binding.statusView.setDrawableTintColor(finalColor)

            binding.loadingIndicator.isVisible = false
            // There are three cases. With no animation requested, the overlay is hidden. A change
            // into Complete plays the overlay and pops the button in. Any other change just fades
            // the button back in.
            if (!animateCompletion) {
                binding.completeAnimView.visibility = View.GONE

            } else if (task.status == Complete) {
                binding.completeAnimView.visibility = View.VISIBLE
                val animatable = binding.completeAnimView.drawable as? Animatable
                animatable?.start()
                // The button starts hidden at 30% scale. After 700 ms it grows to full size and
                // opacity over 150 ms, so it returns after the overlay animation has started.
                binding.statusView.alpha = 0f
                binding.statusView.scaleX = 0.3F
                binding.statusView.scaleY = 0.3F
                binding.statusView.animate()
                    .setStartDelay(700)
                    .setDuration(150)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
            } else {
                binding.completeAnimView.visibility = View.GONE
                // The button fades from 0.2 to full opacity over 150 ms, with the delay reset to
                // 0.
                binding.statusView.alpha = 0.2f
                binding.statusView.animate().setStartDelay(0).setDuration(150).alpha(1f)
            }
        }
    }

    override fun bind(holder: BindingHolder) {
        // A fresh bind has no previous model to compare, so it never animates.
        holder.bindTaskDetails(false)
    }

    override fun bind(holder: BindingHolder, previouslyBoundModel: EpoxyModel<*>) {
        // Animate only when a pending status update has just finished with a new status
        val animateCompletion = (previouslyBoundModel as? TaskDetailsRowModel)?.let {
            // For example, a previous model that was loading with one status, followed by one that
            // is not loading with Complete, gives true. A previous model that is not a
            // TaskDetailsRowModel gives false.
            val statusChanged = it.loading && !loading && it.task.status != task.status
            statusChanged
        } ?: false
        holder.bindTaskDetails(animateCompletion)
    }
}
