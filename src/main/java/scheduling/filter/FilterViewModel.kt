/*
 * Keeps a list of activity filters in view-model state and edits it one filter kind at a time.
 * Selection results come back through the registry handlers, and each update method removes,
 * replaces or appends the single filter of its kind with the same find-and-map pattern. The open
 * methods do the reverse: they read the current filter of a kind, or an empty set, and pass it to
 * the store together with the request object whose class keys the matching result handler. All
 * state changes go through setState, and all reads go through withState.
 */
package scheduling.filter

import app.auth.model.emptyListInstance
import app.auth.model.toSerializableList
import app.common.BaseStateViewModel
import app.access.EmployeeInfo
import app.model.Customer
import app.chart.format.SchedulingView
import app.projects.ui.FlagParcelable
import app.projects.ui.ProjectDetailKey
import app.forms.ItemSelection
import app.forms.SelectionState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.FragmentResultRegistry
import app.activity.ReportFilter as ProjectActivityFilter
import app.model.ProjectLocationIds
import com.elvotec.crew.features.scheduling.presentation.model.OrgSelection as PendingLabelSelection
import java.util.Date

/**
 * The initial state goes to the base class, and the navigator is exposed only as store, which
 * carries every outgoing call.
 */
class FilterViewModel(
    initialState: ProjectActivityFiltersState,
    private val navigator: SchedulingView,
) : BaseStateViewModel<ProjectActivityFiltersState>(initialState) {

    companion object : AbstractViewModelFactory(FilterViewModel::class)

    override val store: SchedulingView get() = navigator

    /**
     * Each handler is keyed by the request class that the matching open method sends. A null set
     * for employees, customers or locations becomes empty, which removes that filter. A null label
     * or details result is ignored, so the state stays as it was.
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        registry.registerResultHandler<FlagParcelable, Set<EmployeeInfo>>(FlagParcelable::class) { updateEmployees(it.orEmpty()) }
        registry.registerResultHandler<SelectionState, Set<Customer>>(SelectionState::class) { updateCustomers(it.orEmpty()) }
        registry.registerResultHandler<ItemSelection, Set<ProjectLocationIds>>(ItemSelection::class) { updateProjectLocations(it.orEmpty()) }
        registry.registerResultHandler<PendingLabelSelection, PendingLabelSelection.Result>(PendingLabelSelection::class) { it?.let(::updateLabels) }
        registry.registerResultHandler<ProjectDetailKey, ProjectActivityFilter.ByDetailsType>(ProjectDetailKey::class) { it?.let(::updateByDetailsFilter) }
    }

    override fun clearFilters() {
        setState { copy(filters = emptyListInstance) }
    }

    /**
     * Hands the current filters to the store without changing state.
     */
    override fun resetState() {
        withState { state ->
            store.showData(state.filters)
        }
    }

    /**
     * Stores the result object itself as the filter, so unlike the other kinds it carries no orgId
     * taken from the state.
     */
    private fun updateByDetailsFilter(result: ProjectActivityFilter.ByDetailsType) {
        setState {
            val filters = if (result.types.isEmpty()) {
                // Drops the existing filter of this type; the list stays as it was when there is none.
                var found = false
                // Returning null from mapNotNull is what drops the item, and found records whether
                // anything was dropped.
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByDetailsType) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                // When nothing matched, the existing list is kept and no new serializable list is
                // built.
                if (found) remaining.toSerializableList() else this.filters
            } else {
                // Replaces the existing filter of this type, or appends it when there is none.
                var found = false
                // The result is never null, so nothing is dropped here. If the list held more than
                // one ByDetailsType, each one is swapped for the same result.
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByDetailsType) {
                        found = true
                        result
                    } else {
                        item
                    }
                }
                // A new filter goes at the end and the order of the other filters is kept. For
                // example, [ByEmployees, ByDateRange] becomes [ByEmployees, ByDateRange,
                // ByDetailsType].
                if (found) replaced.toSerializableList() else (replaced + result).toSerializableList()
            }

            copy(
                filters = filters,
            )
        }
    }

    /**
     * An empty selection removes the employee filter. Otherwise the filter is rebuilt from the
     * state's orgId and the selected ids.
     */
    private fun updateEmployees(result: Set<EmployeeInfo>) {
        setState {
            val newFilters = if (result.isEmpty()) {
                var found = false
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByEmployees) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                if (found) remaining.toSerializableList() else filters
            } else {
                // mapTo(LinkedHashSet) keeps the result's iteration order and merges repeated ids.
                // Two entries with id 5 give the set {5}.
                val newFilter = ProjectActivityFilter.ByEmployees(
                    orgId,
                    result.mapTo(LinkedHashSet()) { it.id },
                )
                var found = false
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByEmployees) {
                        found = true
                        newFilter
                    } else {
                        item
                    }
                }
                if (found) replaced.toSerializableList() else (replaced + newFilter).toSerializableList()
            }

            copy(filters = newFilters)
        }
    }

    /**
     * Follows the same remove, replace or append steps as updateEmployees, keyed on ByCustomers
     * and built from customer ids.
     */
    private fun updateCustomers(result: Set<Customer>) {
        setState {
            val newFilters = if (result.isEmpty()) {
                var found = false
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByCustomers) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                if (found) remaining.toSerializableList() else filters
            } else {
                val newFilter = ProjectActivityFilter.ByCustomers(
                    orgId,
                    result.mapTo(LinkedHashSet()) { it.id },
                )
                var found = false
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByCustomers) {
                        found = true
                        newFilter
                    } else {
                        item
                    }
                }
                if (found) replaced.toSerializableList() else (replaced + newFilter).toSerializableList()
            }

            copy(filters = newFilters)
        }
    }

    /**
     * Label results are checked against the state's organisation before any change is made.
     */
    private fun updateLabels(result: PendingLabelSelection.Result) {
        setState {
            if (result.orgId != orgId) {
                // A result for another orgId leaves the filters as they are by returning the
                // current state unchanged.
                return@setState this
            }
            val filters = if (result.selectionIds.isEmpty()) {
                var found = false
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByTaskLabels) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                if (found) remaining.toSerializableList() else this.filters
            } else {
                // The selection ids are used directly as the label id set of the new filter.
                val newFilter = ProjectActivityFilter.ByTaskLabels(orgId, result.selectionIds as Set<Int>)
                var found = false
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByTaskLabels) {
                        found = true
                        newFilter
                    } else {
                        item
                    }
                }
                if (found) replaced.toSerializableList() else (replaced + newFilter).toSerializableList()
            }

            copy(filters = filters)
        }
    }

    /**
     * The selected location set is stored as it is, with no mapping to ids.
     */
    private fun updateProjectLocations(result: Set<ProjectLocationIds>) {
        setState {
            val newFilters = if (result.isEmpty()) {
                var found = false
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByProjectLocation) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                if (found) remaining.toSerializableList() else filters
            } else {
                val newFilter = ProjectActivityFilter.ByProjectLocation(orgId, result)
                var found = false
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByProjectLocation) {
                        found = true
                        newFilter
                    } else {
                        item
                    }
                }
                if (found) replaced.toSerializableList() else (replaced + newFilter).toSerializableList()
            }

            copy(filters = newFilters)
        }
    }

    /**
     * The only public update method. A null range removes the date filter, and any other range
     * replaces or appends it. ByDateRange takes no orgId.
     */
    fun setDateRange(dateRange: ClosedRange<Date>?) {
        setState {
            val newFilters = if (dateRange == null) {
                var found = false
                val remaining = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByDateRange) {
                        found = true
                        null
                    } else {
                        item
                    }
                }
                if (found) remaining.toSerializableList() else filters
            } else {
                val newFilter = ProjectActivityFilter.ByDateRange(dateRange)
                var found = false
                val replaced = filters.mapNotNull { item ->
                    if (item is ProjectActivityFilter.ByDateRange) {
                        found = true
                        newFilter
                    } else {
                        item
                    }
                }
                if (found) replaced.toSerializableList() else (replaced + newFilter).toSerializableList()
            }

            copy(filters = newFilters)
        }
    }

    /**
     * Seeds the customer selection with the ids of the first ByCustomers filter, or with an empty
     * set. SelectionState, built with orgId and true, is also the key under which registerResults
     * handles the customer result.
     */
    fun openCustomerSelection() {
        withState { state ->
            val filter =
                state.filters.firstNotNullOfOrNull { it as? ProjectActivityFilter.ByCustomers }?.customerIds
                    ?: setOf()
            store.showError(
                SelectionState(
                    state.orgId,
                    true,
                    filter,
                ),
            )
        }
    }

    /**
     * Passes the current employee ids and FlagParcelable(false). FlagParcelable is the key for the
     * employee result handler.
     */
    fun openEmployeeSelection() {
        withState { state ->
            val filter =
                state.filters.firstNotNullOfOrNull { it as? ProjectActivityFilter.ByEmployees }?.employeeIds
                    ?: setOf()
            store.setFilters(
                filter,
                FlagParcelable(false),
            )
        }
    }

    /**
     * Sends the current location set with the orgId in an ItemSelection, the key that routes the
     * reply to updateProjectLocations.
     */
    fun openProjectLocationSelection() {
        withState { state ->
            val filter =
                state.filters.firstNotNullOfOrNull { it as? ProjectActivityFilter.ByProjectLocation }?.projectLocations
                    ?: setOf()
            store.showConflict(
                ItemSelection(
                    state.orgId,
                    filter,
                ),
            )
        }
    }

    /**
     * Passes the current label ids, or an empty set, with a PendingLabelSelection for the state's
     * orgId. updateLabels later rejects any reply whose orgId differs from the state's.
     */
    fun openLabelSelection() {
        withState { state ->
            val filter =
                state.filters.firstNotNullOfOrNull { it as? ProjectActivityFilter.ByTaskLabels }?.labelIds
                    ?: setOf()
            store.updateModel(
                filter,
                PendingLabelSelection(
                    state.orgId,
                    false,
                ),
            )
        }
    }

    /**
     * Unlike the other open methods, this sends the whole ByDetailsType filter, or a new one with
     * no types, rather than a bare id set. An empty type set coming back removes the filter again.
     */
    fun openDetailsSelection() {
        withState { state ->
            val filter =
                state.filters.firstNotNullOfOrNull { it as? ProjectActivityFilter.ByDetailsType }
                    ?: ProjectActivityFilter.ByDetailsType(setOf())
            store.showReport(filter, ProjectDetailKey())
        }
    }
}
