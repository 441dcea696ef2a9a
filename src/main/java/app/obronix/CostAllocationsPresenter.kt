/*
 * Keeps the cost allocations of one time card in a CostAllocationsState and turns user actions and
 * picker, editor and confirmation results into state changes or navigator calls. The current
 * employee is mirrored into state, and in assign mode with a default source so is the cached time
 * card. Each change to costAllocations reruns sortAllocations, which rebuilds the displayed
 * content. Saves go through UpdateTimeCardUseCase and are stored as updateRequest, and a
 * successful updateRequest is published through the navigator.
 */
package app.obronix

import app.access.Employee
import allocations.ContentListPendingAction
import allocations.ContentPendingAction
import allocations.ObroNixContent
import allocations.TimeEntryState
import timecard.ui.ResultMapper
import app.di.timecard.CurrentTimeCardCache
import java.util.Date
import timber.log.Timber as Logger2
import app.auth.model.SuccessResult
import app.auth.model.emptyListInstance
import app.auth.model.toSerializableList
import app.auth.storage.EmployeeCache
import app.cache2.plusDuration
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.timecard9.sumDurations
import app.clockin2.UpdateTimeCardUseCase
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry

class CostAllocationsPresenter(
    initialState: CostAllocationsState,
    employeeCache: EmployeeCache,
    timeCardCache: CurrentTimeCardCache,
    private val updateTimeCard: UpdateTimeCardUseCase,
    private val navigator: ObroNixNavigator,
) : BaseViewModel<CostAllocationsState>(initialState) {

    companion object : AbstractViewModelFactory(CostAllocationsPresenter::class)

    init {
        observeState(employeeCache.valueChanges()) { employee: Employee -> copy(currentEmployee = employee) }
        /**
         * The card is only watched in assign mode with a default source; each emitted card then
         * replaces both the mode's card and the list, overwriting any local changes.
         */
        if (initialState.mode is TimeEntryState.Assign && initialState.mode.hasDefaultSource) {
            observeState(timeCardCache.valueChanges()) { timeCard ->
                val assignMode = mode as? TimeEntryState.Assign ?: error("Check failed.")
                copy(mode = assignMode.copy(timeCard = timeCard), costAllocations = timeCard.costAllocations.toSerializableList())
            }
        }
        /**
         * Rebuilds the displayed content whenever the allocation list changes, including after
         * deletes and picker results.
         */
        onEach(CostAllocationsState::costAllocations) { sortAllocations() }
        onEach(CostAllocationsState::updateRequest) {
            // Only successful results are published; a success whose value is null makes the
            // non-null assertion throw.
            if (it is SuccessResult<*>) store.publish(it.value!!)
        }
    }

    override val store: ObroNixNavigator
        get() = navigator

    /**
     * The current list is published only in edit mode, or in assign mode while submitting, and
     * only when it differs from the list held by the mode; otherwise the selection is cleared.
     */
    override fun resetState() = dispatchAction {
        val mode = mode
        if ((mode is TimeEntryState.Edit || (mode is TimeEntryState.Assign && mode.isSubmitting)) &&
            mode.costAllocations != costAllocations
        ) {
            store.publish(costAllocations)
        } else {
            store.clearSelection()
        }
    }

    fun openObroNixPicker() = dispatchAction {
        // Assign mode keys the picker result to the time card id and edit mode keys it to 0, while
        // view mode opens nothing.
        when (val mode = mode) {
            is TimeEntryState.Assign -> store.openAssignPicker(costAllocations, mode, ResultMapper(mode.timeCard.id))
            is TimeEntryState.Edit -> store.openEditPicker(costAllocations, mode, ResultMapper(0))
            is TimeEntryState.View -> Unit
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Each handler ignores a null result.
        registry.registerResultHandler(ContentListPendingAction::class) { it: List<ObroNix>? -> if (it == null) return@registerResultHandler
            setState {
                copy(
                    // The reviewed list turns the card manual; the mode keeps the card's own list, so Save compares against it.
                    mode = mode.withSourceAndCostAllocations(
                        source = AllocationSource.Manual,
                        costAllocations = mode.costAllocations,
                    ),
                    costAllocations = it.toSerializableList(),
                )
            }
        }
        registry.registerResultHandler(ContentPendingAction::class) { it: ContentPendingAction.PendingActionResult? -> if (it == null) return@registerResultHandler
            // DeleteSuccess reflows the list through update, while Deleted removes every entry
            // that starts on the given date.
            when (it) {
                is ContentPendingAction.PendingActionResult.DeleteSuccess -> deleteAllocation(it.content)
                is ContentPendingAction.PendingActionResult.Deleted -> deleteAllocationsOn(date = it.date)
            }
        }
        registry.registerResultHandler(ResultMapper::class) { it: ResultMapper.Result? -> if (it == null) return@registerResultHandler
            // Assigned results go through assignAllocations; any other result just replaces the
            // list.
            if (it.isAssigned) assignAllocations(it.costAllocations.filterIsInstance<ObroNix>())
            else setState { copy(costAllocations = it.costAllocations.filterIsInstance<ObroNix>().toSerializableList()) }
        }
    }

    private fun assignAllocations(allocations: List<ObroNix>) = dispatchAction {
        if (mode !is TimeEntryState.Assign) error("Assigning cost allocations when mode != CostAllocationsMode.Assign")
        // With a default source nothing is published here; the card is saved later by
        // assignCostAllocations.
        if (!mode.hasDefaultSource) store.publish(mode.timeCard.copy(costAllocations = allocations))
    }

    /**
     * Finds the shown entry with the same start date, returns the state unchanged if there is
     * none, and then picks a case by comparing the new duration with that entry's.
     */
    private fun update(allocation: ObroNixContent, state: CostAllocationsState): CostAllocationsState {
        val allocationDate = allocation.date
        val clicked = state.costAllocationsContent.firstOrNull { it.date == allocationDate } ?: return state
        val date = clicked.date
        val duration = allocation.duration

        return when {
            clicked == allocation -> state
            // Grown to its maximum, the entry swallows everything after it: entries at 9:00, 10:00
            // and 11:00 with 10:00 grown to its max leave 9:00 and the new 10:00.
            duration.compareWith(clicked.duration) > 0 && duration == clicked.maxDuration -> {
                val alloc = state.costAllocations
                    .mapNotNull { obroNix ->
                        val start = obroNix.startDate
                        if (start >= date) {
                            if (start == date) allocation.obroNix else null
                        } else {
                            obroNix
                        }
                    }

                state.copy(costAllocations = alloc.toSerializableList())
            }
            duration.compareWith(clicked.duration) > 0 -> {
                // The new end is the start plus the duration; for example 9:00 plus 2h gives
                // 11:00, or 11:30 if an unpaid 30-minute break falls within it.
                val allocDate = if (state.mode.areBreaksPaid) {
                    date.plusDuration(duration)
                } else {
                    // Unpaid breaks within the new duration push the end date further out.
                    val alloc = state.mode.breaks.filter { it.isWithin(date, duration) }
                    date.plusDuration(duration + alloc.sumDurations())
                }
                // We add/delete/update elements to fill the duration that was filled by the old entry
                val alloc = state.costAllocationsContent
                    .mapNotNull { alloc ->
                        when {
                            alloc.isDeleted -> null // We did "soft deletes", where the deleted entries will show, so we need to make sure we don't include those in the total
                            alloc.date == date -> allocation.obroNix
                            // Entries that start between the clicked date and the new end are
                            // dropped, unless they run past the end; then they are trimmed to
                            // start at it, so 11:00–12:00 becomes 11:30–12:00 when the end is
                            // 11:30.
                            alloc.date >= clicked.date && alloc.date < allocDate -> when {
                                // We delete entries between `date` and `allocDate` and add any partials back onto the list
                                alloc.date < allocDate && alloc.endDate > allocDate -> alloc.obroNix.copy(startDate = allocDate)
                                else -> null
                            }
                            else -> alloc.obroNix
                        }
                    }

                state.copy(costAllocations = alloc.toSerializableList())
            }
            duration.compareWith(clicked.duration) < 0 -> { // The added duration is less then the previous iteration added, so we reuse that time
                // Shrinking 9:00 from 2h to 1h gives the new 9:00 entry and an ObroNix starting at
                // 10:00 for the remainder.
                val alloc = state.costAllocations.flatMap {
                    when (it.startDate) {
                        date -> {
                            listOf(
                                // We create two entries here: 1 from the added allocation and 1 from any possibly remaining duration from the previous entry
                                allocation.obroNix,
                                ObroNix(date.plusDuration(duration))
                            )
                        }
                        else -> listOf(it)
                    }
                }

                state.copy(costAllocations = alloc.toSerializableList())
            }
            else -> {
                // Same duration but different content replaces the entry at that date in place.
                val alloc = state.costAllocations
                    .map {
                        if (it.startDate == date) allocation.obroNix else it
                    }

                state.copy(costAllocations = alloc.toSerializableList())
            }
        }
    }

    fun removeObroNix(content: ObroNixContent) = dispatchAction {
        // Confirmation is only asked for an entry still in the list; the flag tells the dialog it
        // is the last allocation.
        if (costAllocations.any { content.obroNix == it }) {
            store.confirmDelete(
                ContentPendingAction(
                    content,
                    costAllocations.size == 1
                )
            )
        }
    }

    fun editObroNix(content: ObroNixContent) = dispatchAction {
        // Only assign mode opens the editor; it gets the whole list and the entry's index in the
        // displayed content, which is -1 if the entry is not there.
        when (val mode = mode) {
            is TimeEntryState.Assign -> store.openEditor(
                ContentListPendingAction(
                    mode.timeCard.id, costAllocations, costAllocationsContent.indexOf(content), content
                )
            )
            is TimeEntryState.Edit, is TimeEntryState.View -> Unit
        }
    }

    private fun deleteAllocation(allocation: ObroNixContent) {
        // Soft-deleted or zero-duration entries are left untouched.
        if (!allocation.isDeleted && !allocation.duration.isZero)
            setState { update(allocation, this) }
    }

    fun deleteObroNix(content: ObroNixContent) = when {
        // Deleting a row that is already shown as deleted is a caller error and throws.
        content.isDeleted -> throw IllegalArgumentException("Attempting to delete already deleted cost allocation")
        else -> deleteAllocationsOn(date = content.date)
    }

    private fun deleteAllocationsOn(date: Date) = dispatchAction {
        // Without a default source the entries on that date are removed locally from both lists.
        if (mode !is TimeEntryState.Assign || !mode.hasDefaultSource) {
            setState {
                copy(
                    costAllocations = costAllocations.filterNot { it.startDate == date }.toSerializableList(),
                    costAllocationsContent = costAllocationsContent.filterNot { it.date == date },
                )
            }
        } else {
            // With a default source the filtered list is saved through the use case instead, and
            // the result lands in updateRequest; if no employee is known, the call is skipped
            // silently.
            execute(updateTimeCard.summarize(
                TimeCardUpdate(
                    orgId = currentEmployee?.organizationId ?: return@dispatchAction,
                    timeCard = mode.timeCard,
                    costAllocations = costAllocations.filterNot { it.startDate == date },
                ),
                true,
                true, false,
            )) { copy(updateRequest = it) }
        }
    }

    fun assignCostAllocations() = dispatchAction {
        if (mode !is TimeEntryState.Assign) {
            Logger2.e(IllegalStateException("Assign mode not detected"))
            return@dispatchAction
        }
        // Nothing is saved unless the employee is clocked in.
        if (!mode.isClockedIn) return@dispatchAction
        val allocations = when {
            // After switchToManual empties the list, a single allocation starting at the card's
            // start is saved, so the card is not left without one.
            costAllocations.isEmpty() && obroNixSourceUpdated -> listOf(ObroNix(mode.timeCard.startDate))
            else -> costAllocations
        }

        execute(updateTimeCard.summarize(
            TimeCardUpdate(
                orgId = currentEmployee?.organizationId ?: return@dispatchAction,
                timeCard = mode.timeCard,
                costAllocations = allocations,
            ),
            false,
            true, false,
        )) { result ->
            if (mode !is TimeEntryState.Assign) error("Assigning cost allocations when mode != CostAllocationsMode.Assign")
            // Both branches store the result in updateRequest, so the init observer publishes it
            // on success; a success also refreshes the mode's card and the list from the returned
            // card.
            if (result is SuccessResult<*>) {
                val timeCard = result.value as TimeCard
                copy(
                    mode = (mode as TimeEntryState.Assign).copy(timeCard = timeCard),
                    costAllocations = timeCard.costAllocations.toSerializableList(),
                    updateRequest = result,
                )
            } else {
                copy(updateRequest = result)
            }
        }
    }

    // Walks the freshly mapped content alongside the previous content with a shared index;
    // previous entries that got covered are kept visible as deleted.
    private fun sortAllocations() = setState {
        copy(
            costAllocationsContent = ObroNixContent.mapAllocations(costAllocations, this.mode).run {
                // The index only moves forward, so both lists are assumed to be ordered by date.
                var index = 0
                this + costAllocationsContent
                    .filterNot { it.isDeleted }
                    .mapNotNull { deleted ->
                        var isCovered = false
                        // When the new content is empty, no previous entry counts as covered.
                        if (index <= lastIndex) {
                            while (true) {
                                val n = this[index]
                                if (n.date == deleted.date) {
                                    // An entry that starts at the same time is not covered; the
                                    // index only advances past the new entry if it is no longer
                                    // than the previous one.
                                    if (n.duration.compareWith(deleted.duration) <= 0) index++
                                    break
                                }
                                // A new entry that starts later than the previous one means
                                // nothing covers it.
                                if (n.date > deleted.date) break
                                // A new entry that starts earlier and ends at or after the
                                // previous one covers it: 9:00–11:00 covers a previous
                                // 10:00–11:00.
                                if (n.endDate >= deleted.endDate) {
                                    if (n.endDate == deleted.endDate) index++
                                    isCovered = true
                                    break
                                }
                                // Stops at the last new entry rather than running past the end of
                                // the list.
                                if (index == lastIndex) break
                                index++
                            }
                        }
                        // Covered previous entries are appended as deleted yet clickable; all
                        // others are dropped.
                        if (isCovered) deleted.copy(isDeleted = true, isClickable = true) else null
                    }
            }
        )
    }

    fun switchToManual() = dispatchAction {
        // Outside assign mode this does nothing.
        val assignMode = mode as? TimeEntryState.Assign ?: return@dispatchAction
        val manualMode = assignMode.copy(
            timeCard = assignMode.timeCard.copy(costAllocationsSource = AllocationSource.Manual)
        )
        // This clears all allocations and sets obroNixSourceUpdated, which
        // assignCostAllocations relies on.
        setState {
            copy(
                mode = manualMode,
                costAllocations = emptyListInstance,
                costAllocationsContent = ObroNixContent.mapAllocations(emptyList(), manualMode),
                obroNixSourceUpdated = true,
            )
        }
    }
}
