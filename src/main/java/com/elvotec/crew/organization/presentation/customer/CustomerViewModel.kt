/*
 * Runs a customer picker that lists an organization's customers page by page for a search query,
 * lets the user create, rename or delete one, and passes the chosen customers to the navigator.
 * Public methods change CustomerSelectionState through setState, or start Rx requests through
 * execute and reduceAfter, whose reducers write each result back into the state. The onEach
 * handler in init reacts to those results: a saved customer is selected and the list refetched,
 * and a delete or a changed query triggers a first-page reload. Mode goes from Idle to Creating or
 * Editing and back to Idle on success or cancel.
 */
package com.elvotec.crew.organization.presentation.customer

import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.withoutError
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState.Mode.Creating
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState.Mode.Editing
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState.Mode.Idle
import app.domain.ActionLoader
import app.domain.CustomerPageUseCase
import app.domain.RequestActionUseCase
import app.domain.ScheduleActionUseCase
import io.reactivex.rxjava3.core.Single
import app.model.Customer
import app.model.CustomerAction
import app.model.CustomersPage
import app.navigation.Navigator
import app.forms.CustomerNameValidationError
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.failure

class CustomerViewModel(
    initialState: CustomerSelectionState,
    private val getCustomers: CustomerPageUseCase,
    private val createCustomer: ActionLoader,
    private val updateCustomer: ScheduleActionUseCase,
    private val deleteCustomer: RequestActionUseCase,
    private val navigator: Navigator
) : BaseViewModel<CustomerSelectionState>(initialState) {

    companion object : AbstractViewModelFactory(
        CustomerViewModel::class
    )

    override val store: Navigator
        get() = navigator

    init {
        // A saved customer gets selected; otherwise the list is reloaded when it is missing or stale
        onEach { state ->
            val page = state.customersRequest.value
            if (state.customerRequest is SuccessResult<*>) {
                // The result is taken once (a later state would toggle it back), and the list is
                // fetched again so that the saved customer shows in it.
                setState { copy(customerRequest = EmptyItemModel) }
                toggleSelection((state.customerRequest as SuccessResult<Customer>).value)
                loadCustomersPage(state.orgId, state.searchQuery)
            } else {
                // A successful delete has already removed the item from the loaded page. When more
                // pages remain, the first page is refetched, and return skips the staleness check
                // below. On the last page the local removal stands and no request is sent.
                if (state.deleteRequest is SuccessResult<*> && page?.pagination?.isLastPage != true) {
                    loadCustomersPage(state.orgId, state.searchQuery)
                    return@onEach
                }
                // Reloads when nothing is loaded yet, or when the page was fetched for another
                // query, e.g. page.searchQuery "ab" while the state holds "abc". A load that is
                // already running is never started twice.
                if (state.customersRequest !is LoadingState<*> &&
                    (state.customersRequest == EmptyItemModel ||
                            page != null && !hasName(page, state.searchQuery))
                ) {
                    loadCustomersPage(state.orgId, state.searchQuery)
                }
            }
        }
    }

    fun updateSearchQuery(newQuery: String) = setState {
        copy(
            searchQuery = newQuery,
            customersRequest = customersRequest.takeIf {
                // A failure that carries no page becomes EmptyItemModel, so the onEach handler
                // reloads. A kept result whose page belongs to the old query also reloads there,
                // because hasName no longer matches.
                it !is FailResult<*> || it.value != null
            } ?: EmptyItemModel
        )
    }

    // Loads the next page, or the first one when there is nothing to continue from
    fun loadCustomers() = withState { state ->
        if (state.customersRequest is LoadingState<*>) return@withState
        val page = state.customersRequest.value
        val isLastPage = page?.pagination?.isLastPage == true
        // A finished last page has nothing more to fetch. A failed last page falls through and
        // refetches from the first page.
        if (isLastPage && state.customersRequest is SuccessResult<*>) return@withState

        if (!isLastPage && page != null) {
            // A loaded page that is not the last is handed to the use case to fetch the next one,
            // with reloading false. With no page, or a failed last page, the first page is
            // fetched.
            sendRequest(getCustomers.loadPage(page), false)
        } else {
            loadCustomersPage(state.orgId, state.searchQuery)
        }
    }

    fun reloadCustomers() = withState { state ->
        if (state.customersRequest is LoadingState<*>) return@withState
        loadCustomersPage(state.orgId, state.searchQuery)
    }

    /**
     * Only Idle can enter Creating; any other mode returns the state unchanged.
     */
    fun startCreating() = setState { takeIf { mode == Idle }?.copy(mode = Creating()) ?: this }

    fun updateName(newName: String) = setState {
        // An empty name leaves customerRequest as it is, so a shown NameRequired error stays. Any
        // other name strips that error.
        val newNameError =
            if (newName.isEmpty()) customerRequest
            else customerRequest.withoutError(CustomerNameValidationError.NameRequired)
        val newMode = when (mode) {
            // error throws IllegalStateException, so callers must already be in Creating or
            // Editing.
            Idle -> error("Current mode is Selecting")
            is Creating -> mode.copy(name = newName)
            is Editing -> mode.copy(name = newName)
        }
        copy(customerRequest = newNameError, mode = newMode)
    }

    fun editCustomer(customer: Customer) = setState { takeIf { mode == Idle }
        ?.run { copy(mode = Editing(customer)) } ?: this }

    fun submit() = withState { state ->
        when (val mode = state.mode) {
            is Creating -> when (mode.name) {
                "" -> showNameRequired()
                else -> runRequest(
                    createCustomer.perform(CustomerAction.Create(state.orgId, mode.name))
                )
            }

            is Editing -> {
                val name = mode.name
                when {
                    // With no new name entered, no request is sent. The customer is stored as a
                    // success, so the onEach handler selects it and reloads the list, just as
                    // after a save.
                    name == null -> {
                        val customer = mode.customer
                        setState { copy(mode = Idle, customerRequest = SuccessResult(customer)) }
                    }
                    name.isEmpty() -> showNameRequired()
                    else -> runRequest(
                        updateCustomer.perform(CustomerAction.Update(mode.customer, name))
                    )
                }
            }

            Idle -> error("Current mode is Selecting")
        }
    }

    /**
     * In multi-select a click adds or removes the id. In single-select an unselected customer goes
     * straight to the navigator, and clicking an already selected one does nothing.
     */
    fun toggleSelection(customer: Customer) = withState { state ->
        if (state.isSelected(customer)) {
            if (state.isMultiSelect) setState { copy(selectionIds = selectionIds.minusElement(customer.id)) }
        } else if (state.isMultiSelect) {
            setState { copy(selectionIds = selectionIds.plusElement(customer.id)) }
        } else {
            navigator.showData(setOf(customer))
        }
    }

    // Hands the selected customers to the navigator, or closes without a result
    override fun resetState() = withState { state ->
        val customers = state.customersRequest.value?.data
        // The order matters. With no loaded list nothing is returned, even if ids are selected. An
        // empty selection sends an empty set rather than showNone. Single-select closes without
        // data.
        when {
            customers == null -> navigator.showNone()

            state.selectionIds.isEmpty() -> navigator.showData(emptySet<Customer>())

            !state.isMultiSelect -> navigator.showNone()

            else -> navigator.showData(customers.filterTo(mutableSetOf()) {
                it.id in state.selectionIds
            })
        }
    }

    fun deleteCustomer() = withState { state ->
        val selectedMode = state.mode as? Editing ?: error("Current mode is not Editing")
        if (state.isLoading) return@withState

        val customer = selectedMode.customer
        reduceAfter(deleteCustomer.perform(CustomerAction.Delete(customer))) { request ->
            val deleted = request is SuccessResult<*>
            copy(
                selectionIds = if (deleted) selectionIds.minusElement(customer.id) else selectionIds,
                mode = if (deleted) Idle else mode,
                customersRequest = if (deleted) {
                    val page = customersRequest.value
                    if (page == null) {
                        customersRequest
                    } else {
                        val updatedPage = page.copy(data = page.data.filter { it.id != customer.id })
                        // The customer is filtered out of the page while the wrapper keeps its
                        // kind and wasReloading, so a running load or a shown failure stays as it
                        // was.
                        when (val current = customersRequest) {
                            is LoadingState<*> -> LoadingState(updatedPage, current.wasReloading)
                            is SuccessResult<*> -> SuccessResult(updatedPage, current.wasReloading)
                            is FailResult<*> -> FailResult(current.error, updatedPage, current.wasReloading)
                            else -> current
                        }
                    }
                } else {
                    customersRequest
                },
                deleteRequest = request
            )
        }
    }

    fun cancelEdit() = setState {
        copy(
            mode = Idle,
            customerRequest = EmptyItemModel,
            deleteRequest = EmptyItemModel
        )
    }

    /**
     * Always fetches the first page for the given org and query, with reloading true.
     */
    private fun loadCustomersPage(orgId: Int, searchQuery: String) =
        sendRequest(getCustomers.loadFirstPage(orgId, searchQuery), true)

    private fun runRequest(single: Single<Customer>) =
        execute(single) { request ->
            copy(
                mode = if (request is SuccessResult<*>) Idle else mode,
                customerRequest = request
            )
        }

    private fun sendRequest(
        single: Single<CustomersPage>,
        reloading: Boolean
    ) {
        execute(
            single, CustomerSelectionState::customersRequest,
            reloading
        ) { categoryRequest ->
            // A failure keeps its page only if that page belongs to the current query
            val request: app.auth.model.StatefulModel<CustomersPage> = if (categoryRequest is FailResult<*>) {
                val page = categoryRequest.value
                // searchQuery here is the state's current query. A failure carrying a page for
                // "ab" after the query became "abc" keeps only its error, so stale rows are not
                // shown.
                if (page != null && !hasName(page, searchQuery)) FailResult<CustomersPage>(categoryRequest.error)
                else categoryRequest
            } else {
                categoryRequest
            }
            // Clearing deleteRequest keeps the onEach handler from seeing the old delete success
            // again and reloading on each later state.
            copy(
                customersRequest = request,
                customerRequest = EmptyItemModel,
                deleteRequest = EmptyItemModel
            )
        }
    }

    private fun showNameRequired() = setState {
        // The NameRequired error stays until updateName receives a non-empty name.
        copy(customerRequest = FormValidationError(CustomerNameValidationError.NameRequired).failure<Customer>())
    }

    /**
     * A page matches only when it was fetched for exactly this query string.
     */
    private fun hasName(page: CustomersPage, name: String) =
        page.searchQuery == name
}
