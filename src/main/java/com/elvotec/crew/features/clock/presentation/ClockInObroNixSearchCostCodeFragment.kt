/*
 * Lets the user pick a cost code from a search-filtered list and hands the choice back to the
 * parent fragment. Each text change in the search box goes into the shared selector view model.
 * Its state drives invalidate, which rebuilds the list from filteredCostCodes. Tapping a row sends
 * that cost code under the key costCode with the result name selectCostCode. Both a back press and
 * the toolbar's navigation icon pop this fragment off the parent's back stack.
 */
package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockInObroNixListFragmentBinding
import app.common.navigationClicks
import app.common.sendResultToParent
import app.common.textChanges
import forms.geofenceStatus
import forms.placePredictionEmptyItem

class ClockInObroNixSearchCostCodeFragment :
    BaseFragment<ClockInObroNixListFragmentBinding>(ClockInObroNixListFragmentBinding::inflate) {

    // Shared with a parent fragment that already holds the selector view model
    private val viewModel: ClockInObroNixSelectorViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackPressHandler {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.pick_cost_code_title)
        // Resets the query held by the shared view model to empty before the search box starts
        // emitting, so a query from an earlier screen does not carry over.
        viewModel.setWorksiteQuery("")

        // This screen only shows the list, so the layout's location-search button and loader stay
        // hidden.
        binding.searchByLocationButton.isGone = true
        binding.loader.isGone = true

        binding.listView.isVisible = true

        with(disposables) {
            add(
                binding.toolbar.navigationClicks()
                    .subscribe { parentFragmentManager.popBackStack() }
            )

            add(
                binding.searchQueryInput.textChanges(true)
                    .subscribe { query ->
                        viewModel.setWorksiteQuery(query)
                    }
            )
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            binding.listView.withModels {
                val costCodes = state.filteredCostCodes
                with(costCodes) {
                    forEach { costCode ->
                        geofenceStatus {
                            id(costCode.id)
                            setTimeCardBreak(costCode)
                            setOnClick { status ->
                                sendResultToParent("selectCostCode", bundleOf("costCode" to costCode))
                            }
                        }
                    }

                    // When filtering leaves no cost codes, a single placeholder row with a fixed
                    // id is shown in place of the list.
                    if (isEmpty()) {
                        placePredictionEmptyItem {
                            id("workSiteProjectsEmptyItem")
                            withIndex(R.string.clock_choose_worksite_no_search_results)
                        }
                    }
                }
            }
        }
    }

}
