package com.elvotec.crew.timecards.presentation.filters

import app.access.Organization
import app.auth.storage.EmployeeCache
import app.navigation.Navigator
import app.timecard9.Alert
import app.timecard9.TimeCardFilter
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import timecard.ui.TimeCardFiltersConfig
import kotlin.reflect.KClass

/** The time-card filters screen: what it was opened with, the filters picked so far, the alerts to pick from and the user's organization. */
data class TimeCardFilterState(
    val filterConfig: TimeCardFiltersConfig,
    val selectedFilters: List<TimeCardFilter> = filterConfig.filters.filterIsInstance<TimeCardFilter>(),
    val alerts: List<Alert> = Alert.entries,
    val organization: Organization? = null,
) : UiState {
    constructor(args: TimeCardFiltersConfig) : this(filterConfig = args)
}

/** Picks the time-card list's filters and hands them back to the list on apply. */
class TimeCardFilterViewModel(
    initialState: TimeCardFilterState,
    employeeCache: EmployeeCache,
    navigator: Navigator,
) : BaseViewModel<TimeCardFilterState>(initialState) {

    override val store: Navigator = navigator

    init {
        observeState(employeeCache.valueChanges()) { copy(organization = it.organization) }
    }

    /** One filter of each kind: a new one replaces the one of its kind. */
    fun updateFilter(filter: TimeCardFilter) =
        setState { copy(selectedFilters = selectedFilters.filterNot { it.javaClass == filter.javaClass } + filter) }

    fun removeFilter(type: KClass<out TimeCardFilter>) = setState { copy(selectedFilters = selectedFilters.filterNot(type::isInstance)) }

    fun applyFilters() = withState { store.showData(it.selectedFilters) }

    fun navigateBack() = store.showNone()

    companion object : AbstractViewModelFactory(TimeCardFilterViewModel::class)
}
