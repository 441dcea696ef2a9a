/*
 * Shows six filter rows for project activity reports. Each row reflects the matching filter in the
 * view model's current state and starts a selection when tapped. The invalidate method rebuilds
 * the list from state. Taps go to the view model's open calls, or to a date range picker
 * controller registered in onViewCreated, whose result goes back through setDateRange. That
 * controller must be registered before showDateRangePicker runs, or the lookup fails.
 */
package com.elvotec.crew.features.projects.presentation.filtering

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.BaseFiltersFragment
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.crew.R
import app.projects.ui.ProjectActivityFilterItemModel as ProjectActivityFilterItemModel_
import scheduling.filter.FilterViewModel
import java.util.Date
import timber.log.Timber as Logger
import app.activity.ReportFilter

class ProjectsActivityFiltersFragment : BaseFiltersFragment<FilterViewModel>() {

    override val viewModel: FilterViewModel by fragmentViewModel()

    // Set once the employee selection has been opened from this screen
    private var employeesSelectionOpened = false

    /**
     * Re-runs on each state change and rebuilds every row, so each row always shows the latest
     * filters.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.contentListView.withModels {
            // Each row gets the first filter of its type, or null if there is none. For example,
            // filters holding only one ByEmployees give null here and that instance to the
            // employees row. Any later filter of the same type is ignored.
            add(
                ProjectActivityFilterItemModel_()
                    .id("byDateRage")
                    .labelId(R.string.by_date_range)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByDateRange } as? ReportFilter.ByDateRange)
                    .onClick { showDateRangePicker() }
            )

            add(
                ProjectActivityFilterItemModel_()
                    .id("byEmployees")
                    .labelId(R.string.employees)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByEmployees } as? ReportFilter.ByEmployees)
                    .onClick { onEmployeesFilterClicked() }
            )

            add(
                ProjectActivityFilterItemModel_()
                    .id("byProjectsLocations")
                    .labelId(R.string.project_locations)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByProjectLocation } as? ReportFilter.ByProjectLocation)
                    .onClick { viewModel.openProjectLocationSelection() }
            )

            add(
                ProjectActivityFilterItemModel_()
                    .id("byCustomers")
                    .labelId(R.string.customers)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByCustomers } as? ReportFilter.ByCustomers)
                    .onClick { viewModel.openCustomerSelection() }
            )

            add(
                ProjectActivityFilterItemModel_()
                    .id("byDetails")
                    .labelId(R.string.details)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByDetailsType } as? ReportFilter.ByDetailsType)
                    .onClick { viewModel.openDetailsSelection() }
            )

            add(
                ProjectActivityFilterItemModel_()
                    .id("byTaskLabels")
                    .labelId(R.string.task_labels)
                    .filter(state.filters.firstOrNull { it is ReportFilter.ByTaskLabels } as? ReportFilter.ByTaskLabels)
                    .onClick { viewModel.openLabelSelection() }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called once per fragment instance, not once per view, so the binding survives view
        // recreation.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the picker under its class so showDateRangePicker can find it later. The
        // chosen range goes straight into the view model.
        stateHolder.addComponent(DateRangePickerController(this) { viewModel.setDateRange(it) })

        // Reset on each new view, so the flag only covers selections opened since this view was
        // created.
        employeesSelectionOpened = false
    }

    private fun onEmployeesFilterClicked() {
        employeesSelectionOpened = true
        viewModel.openEmployeeSelection()
    }

    /**
     * The picker starts from the epoch, Date(0), so any past date can be chosen. It is pre-filled
     * from an existing ByDateRange filter, and both ends are null when no such filter exists.
     */
    private fun showDateRangePicker() = withState(viewModel) { state ->
        val config = DateRangeDialog.Config(
            minDate = Date(0),
            startDate = state.filters.firstOrNull { it is ReportFilter.ByDateRange }?.let { it as? ReportFilter.ByDateRange }?.min,
            endDate = state.filters.firstOrNull { it is ReportFilter.ByDateRange }?.let { it as? ReportFilter.ByDateRange }?.max
        )
        // A missing picker is only logged unless the registry is strict
        val registry = stateHolder
        val componentType = DateRangePickerController::class
        val controller = try {
            // The lookup is keyed by class. If nothing is registered, or the entry is not a
            // DateRangePickerController, requireNotNull throws an IllegalArgumentException.
            requireNotNull(registry.components[componentType] as? DateRangePickerController) {
                "A component of ${componentType.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            // A strict registry rethrows. Otherwise the error is logged under the
            // ComponentRegistry tag and the controller becomes null.
            if (registry.isStrict) throw e
            Logger.tag("ComponentRegistry").e(e)
            null
        }
        // When the lookup failed in a non-strict registry, no dialog opens and the tap does
        // nothing.
        controller?.show(config)
    }
}
