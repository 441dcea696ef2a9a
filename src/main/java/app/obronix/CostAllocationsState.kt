/*
 * Holds UI state for a cost-allocation screen: a time-entry mode, its allocations as a parcel
 * list, an optional employee, content items, an update request status and a source-updated flag.
 * Only mode and costAllocations are marked to persist.
 */
package app.obronix

import allocations.ObroNixContent
import allocations.TimeEntryState
import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.ListParcel
import app.auth.model.StatefulModel
import app.auth.model.toSerializableList
import app.timecard9.ObroNix
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class CostAllocationsState(
    @PersistState val mode: TimeEntryState,
    @PersistState val costAllocations: ListParcel<ObroNix>,
    val currentEmployee: Employee? = null,
    val costAllocationsContent: List<ObroNixContent> = emptyList(),
    val updateRequest  : StatefulModel<Any>  = EmptyItemModel,
    val obroNixSourceUpdated: Boolean = false
) : UiState {

    /**
     * Seeds the allocations from the mode's own list and leaves every other field at its default.
     */
    constructor(mode: TimeEntryState) : this(
        mode = mode,
        costAllocations = mode.costAllocations.toSerializableList()
    )

}
