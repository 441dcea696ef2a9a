package app.task.edit

import app.access.EmployeeInfo
import app.auth.storage.EmployeeCache
import app.domain.PlaceSelector
import app.domain.TimeZoneFetcher
import app.forms.LocationSearchParams
import app.forms.SearchSuggestion
import app.interactor.CompletableActionDispatcher
import app.interactor.PageRangeLoader
import app.interactor.ReorderActionDispatcher
import app.navigation.Navigator
import checklist.ShiftSchedulingView
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection
import com.elvotec.crew.features.scheduling.presentation.model.RecurringOptionsArgs
import app.viewmodel2.FragmentResultRegistry
import recurrence.Label
import recurrence.TaskMutation
import kotlin.reflect.KClass

/*
 * The names the edit-task view model and its state call the task use cases, the navigator, the
 * caches and the models by, joined to the members those classes hold.
 */

internal operator fun PageRangeLoader.invoke(orgId: Int, taskId: Int) = loadRange(orgId, taskId)

internal operator fun ReorderActionDispatcher.invoke(update: TaskMutation.UpdateTask) = execute(update)

/** The delete completes with no value; it is reduced as a Unit result. */
internal operator fun CompletableActionDispatcher.invoke(delete: TaskMutation.DeleteTask) =
    execute(delete).toSingleDefault(Unit)

internal operator fun TimeZoneFetcher.invoke(organization: app.access.Organization) = fetchForOrganization(organization)

internal operator fun PlaceSelector.invoke(site: app.model.PlacePrediction) = fetchPlaceDetails(site)

internal fun EmployeeCache.employeeStream() = valueChanges()

internal fun Navigator.onResult(result: Any) = showData(result)

internal fun ShiftSchedulingView.showRecurringOptions(args: RecurringOptionsArgs) = showFilter(args)

internal fun ShiftSchedulingView.showWorkSiteSelection(params: LocationSearchParams) = showBanner(params)

internal fun ShiftSchedulingView.showLabels(labelIds: Set<Int>, selection: OrgSelection) = showSelection(labelIds, selection)

/** A picker's result handed on non-null (the registry hands on what the picker returned). */
internal fun <A : Any, V : Any> FragmentResultRegistry.registerResultHandler(actionKClass: KClass<A>, handler: (V) -> Unit) =
    registerResultHandler<A, V>(actionKClass) { result: V? -> handler(result!!) }

internal val EmployeeInfo.employeeId get() = id

internal val Label.labelId get() = id

@Suppress("UNCHECKED_CAST")
internal val OrgSelection.Result.labelIds get() = selectionIds as Set<Int>

internal val SearchSuggestion.FromPlacePrediction.site get() = prediction

internal val EditTaskState.title get() = getDescription()
internal val EditTaskState.timeZone get() = getTimeZone()
internal val EditTaskState.startDate get() = getDueDate()
internal val EditTaskState.dueDate get() = getStartDate()
internal val EditTaskState.assigneeIds get() = getEmployeeIds()
internal val EditTaskState.watcherIds get() = getTagIds()
internal val EditTaskState.labelIds get() = getTeamIds()
internal val EditTaskState.taskLabelIds get() = getLinkedTaskIds()
internal val EditTaskState.recurrence get() = getRecurrence()
internal val EditTaskState.isLoading get() = hasUnsentRequest()

/** Runs the action with the current state (the view model's requests and navigation start from it). */
internal fun <S : com.airbnb.mvrx.MavericksState> com.airbnb.mvrx.MavericksViewModel<S>.reduce(action: (S) -> Unit) =
    com.airbnb.mvrx.withState(this, action)
