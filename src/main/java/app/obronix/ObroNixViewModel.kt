/*
 * Drives an allocation-editing screen: it keeps an edited allocation list in state, changes it by
 * index and publishes the result through the navigator. Minute edits are first staged in
 * draftUpdatedDuration and only reach the list when applyPendingMinutesFromPair runs. Results from
 * other screens come in through the registered handlers: an AssignmentResult adds its first
 * allocation, and a DeleteSuccess with content replaces the allocation at its selected index.
 * submitObroNix sends the list for the state's time card, and the init observer publishes the
 * saved allocations once that request reports success.
 */
package app.obronix

import allocations.ContentPendingAction
import allocations.ContentPendingAction.PendingActionResult
import allocations.ContentPendingAction.PendingActionResult.DeleteSuccess
import allocations.ObroNixContent
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.cache.ErrorDetailsResolver
import app.cache2.Duration2
import app.clockin2.ObroNixFetcher
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import java.util.TimeZone
import timecard.ui.ResultMapper
import timecard.ui.ResultMapper.Result as AssignmentResult

class ObroNixViewModel(
    initialState: ProjectCostAllocationsState,
    private val errorDetailsResolver: ErrorDetailsResolver,
    private val employeeCache: EmployeeCache,
    private val updateObroNix: ObroNixFetcher,
    private val navigator: ObroNixNavigator
) : BaseViewModel<ProjectCostAllocationsState>(initialState) {

    init {
        // Hand the saved allocations back to the caller once the save succeeds.
        onEach(ProjectCostAllocationsState::saveRequest) { result ->
            if (result is SuccessResult<*>) {
                // The success value may be null, so orEmpty publishes an empty list in that case.
                navigator.publish(
                    AssignmentResult(
                        isAssigned = true,
                        costAllocations = result.value.orEmpty(),
                        source = AllocationSource.Manual
                    )
                )
            }
        }
    }

    fun setPendingMinutes(index: Int, minutes: Duration2) {
        // Only stages the index and minutes; the allocation list is unchanged until
        // applyPendingMinutesFromPair runs.
        setState { copy(draftUpdatedDuration = index to minutes) }
    }

    fun updateAllocationMinutes(index: Int, minutes: Duration2) {
        // Copies the allocation at index with the new duration and keeps the rest; with three
        // allocations and index 1 only the second changes, and an out-of-range index leaves the
        // list as it was.
        setState {
            copy(
                costAllocationsInput = effectiveCostAllocations.mapIndexed { i, allocation ->
                    if (i == index) allocation.copy(duration = minutes) else allocation
                }
            )
        }
    }

    private fun onAllocationsLoaded(assignment: AssignmentResult) {
        // Only the first allocation of the result is added, and only when it is an ObroNix;
        // otherwise the state stays as it was.
        setState {
            (assignment.costAllocations.firstOrNull() as? ObroNix)?.let { newAllocation ->
                addObroNix(newAllocation)
            } ?: this
        }
    }

    private fun onAllocationSelected(result: PendingActionResult) {
        // Only a DeleteSuccess that carries content changes state; every other result is ignored.
        if (result is DeleteSuccess && result.content != null) {
            setState {
                // -1 when the content carries no selected index
                val updateIndex = result.content.selectedIndex ?: -1
                replaceObroNix(updateIndex, result.content.obroNix)
            }
        }
    }

    fun submitObroNix() {
        withState { state ->
            val request = updateObroNix.fetch(employeeCache.getOrgId(),
                state.projectObroNix.timeCardId, state.effectiveCostAllocations)
            // The state takes the request status as it changes; a FailResult also fills
            // saveErrorDetails from the resolver, while any other status sets it to null.
            execute(request) {
                copy(
                    saveRequest = it,
                    saveErrorDetails = (it as? FailResult<*>)?.error?.let(errorDetailsResolver::resolve)
                )
            }
        }
    }

    /**
     * Does nothing when no minutes are staged, and the staged pair is not cleared here.
     */
    fun applyPendingMinutesFromPair() = withState { state ->

        state.draftUpdatedDuration?.let { (index, minutes) ->
            updateAllocationMinutes(index, minutes)
        }
    }

    fun editObroNix(index: Int, obroNix: ObroNix) = withState {

        // The index travels with the content so the result handled by onAllocationSelected can put
        // the change back at the same position; the state's total paid duration goes in as
        // maxDuration.
        val content = ObroNixContent(
            obroNix = obroNix,
            overlappingUnpaidBreaks = emptyList(),
            timeZone = TimeZone.getDefault(),
            duration = obroNix.duration,
            maxDuration = it.totalPaidDuration,
            isDeleted = false,
            action = ObroNixContent.ObroNixAction.Edit,
            isClickable = true,
            selectedIndex = index
        )
        navigator.confirmDelete(ContentPendingAction(content = content, replaceOthers = false))
    }

    fun saveCostAllocations() = withState {
        // Publishes the current list directly, without the save request that submitObroNix makes.
        navigator.publish(AssignmentResult(true, it.effectiveCostAllocations, AllocationSource.Manual))
    }

    fun navigateBack() = store.showNone()

    fun clearError() {
        // Drops the staged minutes only; saveErrorDetails and the save request are left as they
        // are.
        setState {
            copy(draftUpdatedDuration = null)
        }
    }

    fun markSaving() {
        // Resets the save status to empty, so the init observer sees no success until a new
        // request completes.
        setState {
            copy(saveRequest = EmptyItemModel)
        }
    }

    fun removeObroNix(index: Int) {
        setState {
            // Removing index 0 from three allocations leaves the second and third; an out-of-range
            // index removes nothing.
            copy(costAllocationsInput = effectiveCostAllocations.filterIndexed { i, _ -> i != index})
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        super.registerResults(registry)
        // Results keyed by ResultMapper go to onAllocationsLoaded, and those keyed by
        // ContentPendingAction go to onAllocationSelected.
        registry.registerResultHandler(ResultMapper::class) { r: AssignmentResult? -> onAllocationsLoaded(r!!) }
        registry.registerResultHandler(ContentPendingAction::class) { r: PendingActionResult? -> onAllocationSelected(r!!) }
    }

    companion object : AbstractViewModelFactory(ObroNixViewModel::class)

    /**
     * The navigator serves as the store, so navigateBack's showNone is a call on it.
     */
    override val store: ObroNixNavigator
        get() = navigator

}
