/*
 * Loads employee groups for the current employee's organisation and turns user actions into new
 * selection states. The organisation id comes from the employee cache, and the groups are fetched
 * once that id is set while the request is still EmptyItemModel. Each action is a reducer that
 * returns a copy of the state. resetState passes the selected loaded groups to the navigator
 * through showData.
 */
package crew.workform.di

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.minusElement
import app.auth.model.plusElement
import app.auth.model.toSerializableSet
import app.auth.storage.EmployeeCache
import app.domain.OrgEmployeeUseCase
import app.model.OrgSummary
import app.navigation.Navigator
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

internal class EmployeeGroupSelectionViewModel(
    initialState: EmployeeGroupSelectionState,
    employeeCache: EmployeeCache,
    private val getEmployeeGroupInfos: OrgEmployeeUseCase,
    navigator: Navigator,
) : BaseViewModel<EmployeeGroupSelectionState>(initialState) {

    override val store: Navigator = navigator

    init {
        // Each employee the cache emits replaces orgId with that employee's organization id.
        observeState(employeeCache.valueChanges()) { withOrgId(this, it) }

        // Runs on every state change, so a fetch is retried after orgId arrives for as long as the
        // request stays EmptyItemModel.
        onEach {
            if (it.employeeGroupsRequest is EmptyItemModel)
                requestEmployeeGroups()
        }
    }

    override fun resetState() {
        // Sends only loaded groups whose ids are selected. With the selection {1, 5} and loaded
        // ids 1 and 2, only group 1 is sent.
        withState(::publishSelectedGroups)
    }

    fun requestEmployeeGroups() {
        withState(::fetchEmployeeGroups)
    }

    fun toggleSelectAll() {
        setState(::applyToggleSelectAll)
    }

    fun toggleEmployeeGroup(employeeGroupInfo: OrgSummary) {
        setState(applyToggleEmployeeGroup(employeeGroupInfo))
    }

    fun selectOnlyEmployeeGroup(employeeGroupInfo: OrgSummary) {
        setState(applySelectOnly(employeeGroupInfo))
    }

    fun updateSearchQuery(query: String) {
        setState(applySearchQuery(query))
    }

    private fun withOrgId(state: EmployeeGroupSelectionState, employee: Employee) =
        state.copy(orgId = employee.organizationId)

    private fun fetchEmployeeGroups(state: EmployeeGroupSelectionState) {
        // With no orgId nothing is fetched, and the request stays EmptyItemModel until a later
        // state change retries.
        if (state.orgId != null)
            execute(getEmployeeGroupInfos.fetchEmployees(state.orgId) as io.reactivex.rxjava3.core.Single<List<OrgSummary>>) {
                copy(employeeGroupsRequest = it)
            }
    }

    private fun publishSelectedGroups(state: EmployeeGroupSelectionState) {
        store.showData(
            state.employeeGroups
                .filterTo(mutableSetOf(), state::containsGroup)
        )
    }

    private fun applyToggleSelectAll(state: EmployeeGroupSelectionState): EmployeeGroupSelectionState {
        // Calling this while the select-all option is hidden throws.
        if (!state.showSelectAllOption)
            throw IllegalStateException("Toggling select all option when it's not available")

        // Works on every loaded group, not just the filtered ones. With loaded ids 1, 2 and 3 and
        // the selection {1}, the result is {1, 2, 3}; a second call clears it. With nothing
        // loaded, isAllSelected is true, so the selection is cleared.
        return state.copy(
            selectionIds = if (state.isAllSelected)
                emptySet<Int>().toSerializableSet()
            else state.employeeGroups.mapTo(mutableSetOf()) {
                it.orgId
            }.toSerializableSet()
        )
    }

    /**
     * Adds the id if it is absent and removes it if present; isMultiSelect is not checked here.
     */
    private fun applyToggleEmployeeGroup(employeeGroup: OrgSummary): EmployeeGroupSelectionState.() -> EmployeeGroupSelectionState =
        {
            val orgId = employeeGroup.orgId

            copy(
                selectionIds = if (orgId in selectionIds)
                    selectionIds.minusElement(orgId)
                else selectionIds.plusElement(orgId)
            )
        }

    /**
     * Replaces the whole selection with this one group's id.
     */
    private fun applySelectOnly(employeeGroup: OrgSummary): EmployeeGroupSelectionState.() -> EmployeeGroupSelectionState =
        {
            copy(
                selectionIds =
                SetParcel(setOf(employeeGroup.orgId))
            )
        }

    /**
     * Throws if search is disabled; otherwise only stores the query, and the filtering itself
     * happens in the state's getter.
     */
    private fun applySearchQuery(nameQuery: String): EmployeeGroupSelectionState.() -> EmployeeGroupSelectionState =
        {
            if (!allowSearch)
                throw IllegalStateException("Updating search query when search is not allowed")

            copy(
                nameQuery = nameQuery
            )
        }

    companion object : AbstractViewModelFactory(EmployeeGroupSelectionViewModel::class)
}
