/*
 * Turns ShiftSchedulingView callbacks into navigation requests for tasks, labels, recurrence
 * options, bulk actions and employee or worker pickers. Each method builds a screen key from its
 * arguments and passes it to the inherited navigateTo together with the caller's key object. Two
 * methods derive extra values. showDay builds a new task's content, turning the chosen day into a
 * start date in the organization's time zone. The two employee pickers choose their title by the
 * subtype of their key. No state is kept apart from the injected NavView.
 */
package app.navigation.presenters

import app.access.Organization
import app.cache2.convertTimeZone
import app.cache2.startOfDay
import checklist.ShiftSchedulingView
import app.forms.EmployeeSelectionAction
import app.forms.LocationSearchParams
import app.forms.SearchSiteOrPlacesAction
import app.forms.WorkerSelectionAction
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import com.elvotec.crew.R
import com.elvotec.crew.features.scheduling.presentation.model.BooleanMatcher
import com.elvotec.crew.features.scheduling.presentation.model.BulkActionsScreen
import com.elvotec.crew.features.scheduling.presentation.model.CreateTaskKey
import com.elvotec.crew.features.scheduling.presentation.model.CreateTaskModel
import com.elvotec.crew.features.scheduling.presentation.model.DefaultSetModel
import com.elvotec.crew.features.scheduling.presentation.model.EditTaskKey
import com.elvotec.crew.features.scheduling.presentation.model.LabelChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.LabelFragmentModel
import com.elvotec.crew.features.scheduling.presentation.model.LabelIdMatcher
import com.elvotec.crew.features.scheduling.presentation.model.LabelKey
import com.elvotec.crew.features.scheduling.presentation.model.LabelSelectionScreen
import com.elvotec.crew.features.scheduling.presentation.model.NewTaskContent
import com.elvotec.crew.features.scheduling.presentation.model.NoOpParcelable
import com.elvotec.crew.features.scheduling.presentation.model.OrgIdModel
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsArgs
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsScreen
import com.elvotec.crew.features.scheduling.presentation.model.SearchTaskScreen
import com.elvotec.crew.features.scheduling.presentation.model.SetDataModel
import com.elvotec.crew.features.scheduling.presentation.model.TaskBulkActionMode
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskIdMatcher
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup as TaskListFilter
import com.elvotec.crew.features.scheduling.presentation.model.ViewTaskScreen
import app.access.EmployeeInfo
import recurrence.CheckList
import recurrence.Label
import recurrence.Task
import java.util.Date
import java.util.TimeZone

internal class SchedulingNavigator(
    private val navBus: NavView
) : NavigatorBase(), ShiftSchedulingView {

    /**
     * Overrides the base class's navigator with the injected NavView.
     */
    override val navigator = navBus

    override fun showTimeCard(task: Task, pendingAction: TaskChangeMatcher) {
        // The same TaskChangeMatcher key is used for both viewing and editing a task, here and in
        // showPublished.
        navigateTo(ViewTaskScreen(task), pendingAction)
    }

    override fun showSelection(selectedLabelIds: Set<*>, pendingAction: OrgSelection) {
        // Matches updateModel in ActionNavigator2: organization and multi-select come from the
        // key, and the label ids are read as Number.
        navigateTo(LabelSelectionScreen(pendingAction.orgId, pendingAction.multiSelect, selectedLabelIds as Set<Number>), pendingAction)
    }

    override fun showFilter(pendingAction: RecurringOptionsArgs) {
        navigateTo(
            RecurringOptionsScreen(pendingAction.startDate, pendingAction.timeZone, pendingAction.options),
            pendingAction
        )
    }

    override fun showBanner(pendingAction: LocationSearchParams) {
        navigateTo(SearchSiteOrPlacesAction(pendingAction), pendingAction)
    }

    override fun showShiftList(mode: TaskBulkActionMode, pendingAction: BooleanMatcher) {
        navigateTo(BulkActionsScreen(mode), pendingAction)
    }

    override fun showEmployee(label: Label, pendingAction: LabelChangeMatcher) {
        navigateTo(LabelKey(label), pendingAction)
    }

    /**
     * The new task always has exactly one assignee, the given id. Its organization and time zone
     * come from the Organization.
     */
    override fun showDay(assigneeId: Int, organization: Organization, date: Date?, pendingAction: TaskIdMatcher) {
        val model = NewTaskContent(
            orgId = organization.organizationId,
            assigneeIds = setOf(assigneeId),
            timeZone = organization.timeZone,
            startDate = run {
                // The device's zone is read at each call, so the start of the day follows the
                // current device setting.
                val zone = TimeZone.getDefault()
                // The day is cut to midnight in the device zone, then converted from that zone to
                // the organization's. A null date leaves startDate null.
                date?.startOfDay(zone)?.convertTimeZone(zone, organization.timeZone)
            })
        navigateTo(CreateTaskKey(model), pendingAction)
    }

    override fun showPublished(task: Task, pendingAction: TaskChangeMatcher) {
        navigateTo(EditTaskKey(task), pendingAction)
    }

    override fun showShiftEdit(
        organization: Organization,
        task: Task,
        checkList: CheckList,
        pendingAction: TaskIdMatcher
    ) {
        // Organization, task and checklist go into the model together. The TaskIdMatcher is passed
        // as the key.
        navigateTo(CreateTaskModel(organization, task, checkList), pendingAction)
    }

    override fun showShifts(workers: List<*>, selectionIds: Set<*>, pendingAction: SetDataModel) {
        // With no else branch, the when compiles only while DefaultSetModel and NoOpParcelable are
        // the only subtypes covered. DefaultSetModel gives the watchers title, and NoOpParcelable
        // gives the employees title.
        val currentArgs = when(pendingAction) {
            is DefaultSetModel -> R.string.shift_form_select_watchers_multi
            is NoOpParcelable -> R.string.select_employees_multi
        }
        // The worker picker gets the list to choose from as well as the preselected ids.
        navigateTo(WorkerSelectionAction(workers as List<EmployeeInfo>, selectionIds as Set<Int>, titleRes = currentArgs), pendingAction)
    }

    override fun showError(pendingAction: LabelIdMatcher) {
        // Only the key's labelId reaches the screen.
        navigateTo(LabelFragmentModel(pendingAction.labelId), pendingAction)
    }

    override fun showShiftDetails(searchGroup: TaskListFilter, pendingAction: OrgIdModel) {
        // The task filter group goes into the search screen, while the OrgIdModel is passed only
        // as the key.
        navigateTo(SearchTaskScreen(searchGroup), pendingAction)
    }

    override fun showSelectedShifts(selectionIds: Set<*>, pendingAction: SetDataModel) {
        // Same title choice as in showShifts, so a change to one mapping must be made in both.
        val currentArgs = when(pendingAction) {
            is DefaultSetModel -> R.string.shift_form_select_watchers_multi
            is NoOpParcelable -> R.string.select_employees_multi
        }
        // Unlike showShifts, only the preselected ids go to the picker, with no worker list.
        navigateTo(EmployeeSelectionAction(selectionIds as Set<Int>, titleRes = currentArgs), pendingAction)
    }

    /** A screen's reset (back, up, a form's discard) closes it. */
    override fun initialize() = showNone()

    /** Whether the tasks changed, as the result of the screen, which closes (the tab's BooleanMatcher reloads on true). */
    override fun notifyTaskChanged(changed: Boolean) = showData(changed)
}
