/*
 * Shows a day's tasks with a week calendar to pick the day, and a toolbar that switches between a
 * schedule view and a by-status view where tasks can be selected for bulk actions. onViewCreated
 * adds the list and calendar components to stateHolder and wires the toolbar, back press and add
 * button to TasksViewModel. invalidate then redraws those components from TasksState. In status
 * mode a tap toggles a task's selection, and bindBulkActions rebuilds the toolbar's action group
 * and subtitle from the selected set. The components must be added before invalidate can look them
 * up.
 */
package com.elvotec.crew.features.scheduling.presentation.tasksview

import app.access.Feature
import app.access2.requireFeatureAccess
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.calendar.WeekCalendarViewHolder
import com.elvotec.crew.features.scheduling.presentation.model.TaskAction
import app.auth.model.SuccessResult as Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.ScheduleTaskItemModel
import app.common.clicks
import app.common.navigationClicks
import timber.log.Timber
import java.util.TimeZone

class TodayTasksFragment : BaseFragment<SchedulingFragmentTodayTasksBinding>(
    SchedulingFragmentTodayTasksBinding::inflate
) {
    private val viewModel: TasksViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it is set once per fragment instance rather than again for
        // each recreated view.
        setTickCallback(viewModel::reloadTasks)
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load more calls refreshTasks with true, while pull to refresh calls reloadTasks;
        // invalidate later finds this component by its class.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding = binding.refreshableList,
                fab = binding.addTaskButton,
                onLoadMore = { viewModel.refreshTasks(true) },
                onRefresh = viewModel::reloadTasks
            )
        )

        // The week calendar picks the day the schedule lists.
        withState(viewModel) { state ->
            stateHolder.addComponent(WeekCalendarViewHolder(binding.datePicker, state.scheduleDate, TimeZone.getDefault(), viewModel::setScheduleDate).apply { showCalendar() })
        }

        setBackPressHandler(viewModel::navigateBack)

        // The navigation icon and the back press both end in navigateBack.
        disposables += binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() }
        // The toolbar's Search opens the task search of the first task group (openFirstGroup).
        binding.toolbar.menu.add(R.string.search).setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener { viewModel.openFirstGroup(); true }
        // By status lists the tasks by status: there a tap selects a task, and the toolbar offers the
        // actions on the selected ones (bindBulkActions).
        binding.toolbar.menu.add(Menu.NONE, MODE_ITEM, Menu.NONE, R.string.tasks_mode_status)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener {
                // Reads the current mode and requests the other one; bindBulkActions then retitles
                // this item to name the mode a further tap would switch to.
                withState(viewModel) { viewModel.changeMode(if (it.mode == TasksState.TasksMode.Status) TasksState.TasksMode.Schedule else TasksState.TasksMode.Status) }
                true
            }
        disposables += binding.addTaskButton.clicks().subscribe {
            requireFeatureAccess(Feature.SCHEDULING_AND_TASKS) {
                viewModel.showDay()
            }
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            stateHolder.component<WeekCalendarViewHolder>()?.run {
                // The calendar shows only in schedule mode and follows the state's date, so a date
                // set in the view model also moves the calendar's selection.
                setVisible(state.mode == TasksState.TasksMode.Schedule)
                selectDate(state.scheduleDate)
            }
            val registry = stateHolder
            val componentClass = RefreshableListComponent::class
            // A missing component is only fatal in strict mode; otherwise it is logged and skipped
            val component = try {
                requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
                null
            }
            if (component != null) {
                // Pull to refresh is off while any task is selected; with two selected tasks
                // canRefresh is false.
                component.canRefresh = state.selectedTaskIds.isEmpty()
                // Toolbar actions are rebound only when the list component was found.
                bindBulkActions(state)
                component.render(state.tasksRequest) {
                    val list = state.tasksRequest()?.data ?: emptyList()
                    // The empty message appears only after a successful load that returned no
                    // tasks, so a pending or failed request adds no empty item.
                    if (state.tasksRequest is Success && list.isEmpty()) {
                        component.run { addEmptyItem(
                            iconRes = 0,
                            messageRes = when (state.mode) {
                                TasksState.TasksMode.Schedule -> R.string.tasks_screen_empty_schedule
                                TasksState.TasksMode.Status -> R.string.tasks_screen_empty_status
                            }
                        ) }
                    }
                    list.forEach { task ->
                        add(
                            ScheduleTaskItemModel().apply {
                                // The id is built from taskId, so tasks need distinct taskIds to
                                // get distinct item ids.
                                id("statusTask${task.taskId}")
                                task(task)
                                // The mode decides the tap: in status mode it toggles selection,
                                // in schedule mode it opens the task's details.
                                onClicked(if (state.mode == TasksState.TasksMode.Status) viewModel::toggleSelection else viewModel::viewTaskDetails)
                            }
                        )
                    }
                    // Returns whether any task item was added.
                    list.isNotEmpty()
                }
            }
        }
    }

    /**
     * The mode item's title, the count of selected tasks, and an item for each action the employee's role
     * allows on the selected tasks of the shown status (as the bulk actions sheet filters them).
     */
    private fun bindBulkActions(state: TasksState) {
        val toolbar = binding?.toolbar ?: return
        // Status mode shows the schedule label and schedule mode the status label, naming the mode
        // a tap switches to.
        toolbar.menu.findItem(MODE_ITEM)?.setTitle(if (state.mode == TasksState.TasksMode.Status) R.string.tasks_mode_schedule else R.string.tasks_mode_status)
        // Old action items are removed first, so each call rebuilds the group instead of adding
        // duplicates, and none remain when the early returns below hit.
        toolbar.menu.removeGroup(BULK_ACTIONS)
        val count = state.selectedTaskIds.size
        // Three selected tasks give the tasks_selected plural for 3; none clears the subtitle.
        toolbar.subtitle = if (count == 0) null else resources.getQuantityString(R.plurals.tasks_selected, count, count)
        val role = state.currentEmployee?.role ?: return
        if (count == 0) return
        TaskAction.values().filter {
            // More is never offered; an action needs a role at least its minimum and, when both
            // the action and the state have a status, the same status.
            it != TaskAction.More && role >= it.minRequiredRole && (it.requiredStatus == null || state.status == null || it.requiredStatus == state.status)
        }.forEach { action ->
            toolbar.menu.add(BULK_ACTIONS, Menu.NONE, Menu.NONE, action.labelId).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                .setOnMenuItemClickListener { viewModel.performBulkAction(action); true }
        }
    }

    private companion object {
        /**
         * Item id of the mode toggle and group id of the bulk actions, used to find the one and
         * remove the other.
         */
        const val MODE_ITEM = 1
        const val BULK_ACTIONS = 2
    }
}
