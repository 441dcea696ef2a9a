package com.elvotec.crew.timeoffs.presentation.filters

import app.access.Organization
import app.auth.storage.EmployeeCache
import app.schedule2.TimeOffFilter
import app.timeoff.ui.TimeOffFiltersConfig
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import timeoff.ui.TimeOffView
import kotlin.reflect.KClass

/** The time-off filters screen: what it was opened with, the filters picked so far and the user's organization. */
data class TimeOffFilterState(
    val config: TimeOffFiltersConfig,
    val filters: List<TimeOffFilter> = config.filters.filterIsInstance<TimeOffFilter>(),
    val organization: Organization? = null,
) : UiState {
    constructor(args: TimeOffFiltersConfig) : this(config = args)
}

/** Picks the time-off list's filters (status, workers) and hands them back to the list on apply. */
class TimeOffFilterViewModel(
    initialState: TimeOffFilterState,
    employeeCache: EmployeeCache,
    navigator: TimeOffView,
) : BaseViewModel<TimeOffFilterState>(initialState) {

    override val store: TimeOffView = navigator

    init {
        observeState(employeeCache.valueChanges()) { copy(organization = it.organization) }
    }

    /** One filter of each kind: a new one replaces the one of its kind. */
    fun setFilter(filter: TimeOffFilter) = setState { copy(filters = filters.filterNot { it.javaClass == filter.javaClass } + filter) }

    fun clearFilter(type: KClass<out TimeOffFilter>) = setState { copy(filters = filters.filterNot(type::isInstance)) }

    fun applyFilters() = withState { store.showData(it.filters) }

    fun close() = store.showNone()

    companion object : AbstractViewModelFactory(TimeOffFilterViewModel::class)
}
