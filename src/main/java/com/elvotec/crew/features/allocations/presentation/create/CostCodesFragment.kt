/*
 * Shows a searchable, selectable list of cost codes as one step of a creation flow whose state
 * lives in a view model shared with the parent fragment. On view creation the search box is filled
 * from the stored query, then toolbar navigation, typing, the list's scroll binding and the next
 * button are wired to the view model, with every subscription kept in viewDisposables. Each state
 * change re-runs invalidate, which rebuilds the list from the filtered cost codes.
 */
package com.elvotec.crew.features.allocations.presentation.create

import android.os.Bundle
import android.view.View
import app.auth.model.LoaderItemModel
import app.auth.model.LoadingState
import app.common.bindScrollToBottom
import app.common.clicks
import app.common.navigationClicks
import app.common.textChanges
import allocations.CostCodeItemModel
import allocations.selected
import allocations.timeCardBreak
import obronix.CreateObroNixViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.AllocationsFragmentCostCodesBinding

class CostCodesFragment : BaseFragment<AllocationsFragmentCostCodesBinding>(AllocationsFragmentCostCodesBinding::inflate) {

    // Shared with a parent fragment; created on the top-most parent if none exists yet.
    private val viewModel: CreateObroNixViewModel by parentFragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        binding.costCodesListView.withModels {
            state.filteredCostCodes.forEach { item ->
                add(CostCodeItemModel().apply {
                    id(item.id)
                    timeCardBreak(item)
                    // A row is highlighted only when it equals state.costCode, so picking another
                    // row moves the highlight on the next rebuild.
                    selected(state.costCode == item)
                    onSelected(viewModel::updateCostCodeSelection)
                })
            }
            // The loader row is added after the items, so codes already shown stay visible while a
            // request is still loading.
            if (state.costCodesRequest is LoadingState<*>) {
                add(LoaderItemModel().apply {
                    id("costCodesLoaderItem")
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super
        .onViewCreated(view, savedInstanceState).apply {
            withState(viewModel) {
                // This runs before the text subscription below, so a recreated view shows the
                // stored query again.
                binding.searchQueryInput.setText(it.costCodeQuery)
            }

            val disposables = viewDisposables

            disposables.add(
                binding.toolbar.navigationClicks()
                    .subscribe { viewModel.resetState() }
            )

            disposables.add(
                binding.searchQueryInput.textChanges()
                    .subscribe { viewModel.searchWorkSites(it) }
            )

            disposables.add(
                binding.costCodesListView.bindScrollToBottom()
            )

            disposables.add(
                binding.nextButton.clicks()
                    .subscribe { viewModel.confirmCostCode() }
            )
        }
}
