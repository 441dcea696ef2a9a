/*
 * Builds the time-off filter screen. invalidate redraws one row for each filter kind that config
 * enables, each labelled from the matching filter in state. Tapping a row finds the picker
 * component that onViewCreated registered in stateHolder and opens it with the current filter. The
 * picker reports back through onStatusSelected or onWorkerSelected, which set or clear that filter
 * in the view model. Since lookup happens at click time, the components must be registered before
 * a row is tapped.
 */
package com.elvotec.crew.timeoffs.presentation.filters

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.TimecardsFragmentFilterBinding
import app.common.clicks
import app.common.navigationClicks
import common.setNestedScroll
import labels.describe
import app.auth.model.FilterItemModel
import pickers.EmployeeCache
import pickers.ItemAction
import timber.log.Timber
import app.schedule2.TimeOffFilter

class TimeOffFiltersFragment : BaseFragment<TimecardsFragmentFilterBinding>(TimecardsFragmentFilterBinding::inflate) {

    private val viewModel: TimeOffFilterViewModel by fragmentViewModel()

    /**
     * Runs again on each state change; while organization is null it returns early and leaves the
     * list as it was, because both labels need it.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val config = state.config
        val organization = state.organization ?: return@withState

        val context = requireActivity()

        binding.filtersListView.withModels {
            // The label uses the first ByStatus entry in state.filters, or null when there is
            // none, so describe must handle a missing filter.
            if (config.filterByStatus) {
                FilterItemModel()
                    .setKey("timeCardFilterItemByStatus")
                    .setIconResId(R.string.time_card_filter_by_status)
                    .setLabel(
                        (state.filters.firstOrNull { it is TimeOffFilter.ByStatus } as? TimeOffFilter.ByStatus)
                            .describe(context, organization)
                    )
                    .setOnSelectionChanged(::onFilterClicked)
                    .let(::add)
            }
            if (config.filterByWorker) {
                FilterItemModel()
                    .setKey("timeCardFilterItemByWorker")
                    .setIconResId(R.string.time_card_filter_by_worker)
                    .setLabel(
                        (state.filters.firstOrNull { it is TimeOffFilter.ByWorkers } as? TimeOffFilter.ByWorkers)
                            .describe(context, organization)
                    )
                    .setOnSelectionChanged(::onFilterClicked)
                    .let(::add)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.filtersListView.setNestedScroll()

        // onFilterClicked looks these up by class, so a row whose component is not added here
        // opens nothing.
        stateHolder.apply {
            addComponent(ItemAction(this@TimeOffFiltersFragment, ::onStatusSelected))
            addComponent(EmployeeCache(this@TimeOffFiltersFragment, ::onWorkerSelected))
        }

        // Both subscriptions go into disposables so they are released with the fragment's other
        // subscriptions.
        disposables.apply {
            binding.applyFilterButton
                .clicks()
                .subscribe { viewModel.applyFilters() }
                .let(::add)
            binding.toolbar
                .navigationClicks()
                .subscribe { viewModel.close() }
                .let(::add)
        }
    }

    /**
     * With no organization a click is ignored, even on the status row, which does not use it.
     */
    private fun onFilterClicked(@StringRes id: Int) = withState(viewModel) { state ->
        val organization = state.organization ?: return@withState

        when (id) {
            // The id here is the row's title set with setIconResId (FilterModel's labelRes) in
            // invalidate, so changing a row's title means changing this branch too; an unmatched id
            // does nothing.
            R.string.time_card_filter_by_status -> {
                // A missing component only fails hard when the registry is strict; otherwise it is logged.
                val registry = stateHolder
                val componentClass = ItemAction::class
                // An absent entry or one of another type gives null from the as? cast, and
                // requireNotNull turns that into an IllegalArgumentException with the message
                // below.
                val component = try {
                    requireNotNull(registry.components[componentClass] as? ItemAction) {
                        "A component of ${componentClass.simpleName} type has not been added"
                    }
                } catch (e: Throwable) {
                    if (registry.isStrict) throw e
                    Timber.tag("ComponentRegistry").d(e)
                    null
                }
                // The picker opens preset to the current status filter, or to nothing when none is
                // set.
                component?.select(
                    state.filters.firstOrNull { it is TimeOffFilter.ByStatus } as? TimeOffFilter.ByStatus
                )
            }
            R.string.time_card_filter_by_worker -> {
                val registry = stateHolder
                val componentClass = EmployeeCache::class
                val component = try {
                    requireNotNull(registry.components[componentClass] as? EmployeeCache) {
                        "A component of ${componentClass.simpleName} type has not been added"
                    }
                } catch (e: Throwable) {
                    if (registry.isStrict) throw e
                    Timber.tag("ComponentRegistry").d(e)
                    null
                }
                // Unlike the status picker, this one also needs the organization.
                component?.select(
                    organization = organization,
                    filter = state.filters.firstOrNull { it is TimeOffFilter.ByWorkers } as? TimeOffFilter.ByWorkers
                )
            }
        }
    }

    /**
     * A null result clears the status filter by its class; any other result replaces it through
     * setFilter.
     */
    private fun onStatusSelected(status: TimeOffFilter.ByStatus?) = when (status) {
        null -> viewModel.clearFilter(TimeOffFilter.ByStatus::class)
        else -> viewModel.setFilter(status)
    }

    /**
     * Same rule for workers: null clears the ByWorkers filter, otherwise the new selection is set.
     */
    private fun onWorkerSelected(workers: TimeOffFilter.ByWorkers?) = when (workers) {
        null -> viewModel.clearFilter(TimeOffFilter.ByWorkers::class)
        else -> viewModel.setFilter(workers)
    }
}
