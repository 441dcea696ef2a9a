/*
 * Holds the UI state for picking customers in an organization. The selected ids, the multi-select
 * flag and the search text are marked with PersistState, while the mode and the three request
 * results are transient. A secondary constructor seeds the state from a SelectionState, and
 * derived members report loading and selection.
 */
package com.elvotec.crew.organization.presentation.customer

import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SetParcel
import app.auth.model.StatefulModel
import app.auth.model.toSerializableSet
import app.model.Customer
import app.model.CustomersPage
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState
import app.forms.SelectionState

data class CustomerSelectionState(
    @PersistState val orgId: Int,
    @PersistState val selectionIds: SetParcel,
    @PersistState val isMultiSelect: Boolean,
    @PersistState val searchQuery: String = "",
    val mode: Mode = Mode.Idle,
    val customersRequest: StatefulModel<CustomersPage> = EmptyItemModel,
    val customerRequest: StatefulModel<Customer> = EmptyItemModel,
    val deleteRequest: StatefulModel<Unit> = EmptyItemModel
) : UiState {

    /**
     * Passes selectionType as orgId and drops any ids that are not Serializable, so the set can be
     * persisted.
     */
    constructor(pendingAction: SelectionState): this(
        pendingAction.selectionType,
        pendingAction.selectionIds.filterIsInstance<java.io.Serializable>().toSet().toSerializableSet(),
        pendingAction.multiple
    )

    /**
     * Ignores customersRequest, so loading the customer list alone never sets this flag.
     */
    val isLoading
        get() = customerRequest is LoadingState<*> || deleteRequest is LoadingState<*>

    fun isSelected(customer: Customer) = customer.id in selectionIds

    sealed class Mode {
        object Idle: Mode()
        data class Creating(val name: String = ""): Mode()
        data class Editing(val customer: Customer, val name: String? = null): Mode()
    }
}
