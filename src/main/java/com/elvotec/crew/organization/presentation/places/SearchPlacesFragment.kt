/*
 * Renders a place search screen from Mavericks view-model state and sends user input back to the
 * view model. Each state change reaches invalidate, which sets the loader and rebuilds the Epoxy
 * list. The list holds an optional current-location button, then exactly one of these: an empty
 * note, a header with predictions, a no-results note, or a request-status item. onViewCreated
 * restores the query and wires text edits, toolbar clicks and scrolling into disposables, then
 * writes any current-location result into the search field.
 */
package com.elvotec.crew.organization.presentation.places

import android.os.Bundle
import android.view.View
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import app.forms.currentLocationButton
import forms.placePredictionEmptyItem
import app.forms.placePredictionHeaderItem
import app.forms.placePredictionItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgFragmentSearchPlacesBinding
import app.model.PlacePredictionsPage
import app.model.SearchMode
import places.search.SearchPlacesState
import places.search.SearchPlacesViewModel

class SearchPlacesFragment : BaseFragment<OrgFragmentSearchPlacesBinding>(OrgFragmentSearchPlacesBinding::inflate) {

    private val viewModel: SearchPlacesViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state -> renderState(state) }
    }

    private fun renderState(state: SearchPlacesState) {
        // Only the current-location request drives the loader; autocomplete progress does not.
        if (state.currentLocationRequest is LoadingState<*>) {
            showLoader()
        } else {
            hideLoader()
        }

        binding.locationsListView.withModels { buildModels(state, this) }
    }

    private fun buildModels(state: SearchPlacesState, models: EpoxyController) {

        // With an empty query the button leads the list, and scrolling to position 0 keeps it in
        // view.
        if (state.query.isEmpty()) {
            models.currentLocationButton {
                id("currentLocationButton")
                onClick { onCurrentLocationClicked() }
            }
            binding.locationsListView.scrollToPosition(0)
        }

        // invoke gives the loaded page or null, so before any response this yields an empty list.
        val predictions =
            (state.autoCompleteRequest() as PlacePredictionsPage?)?.data
                .orEmpty()

        // Branch order matters: in address-search mode an empty query shows the no-nearby note
        // even if older predictions are still held.
        when {
            state.searchType == SearchMode.AddressSearch && state.query.isEmpty() -> {
                models.placePredictionEmptyItem {
                    id("notePlacePredictionEmptyItem")
                    withIndex(R.string.note_no_near_predictions)
                }
            }

            predictions.isNotEmpty() -> {
                models.placePredictionHeaderItem {
                    id("notePlacePredictionHeader")
                    setHeaderId(R.string.note_near_predictions)
                }
                // Each item uses its placeId as its Epoxy id, so rows are matched by place across
                // rebuilds.
                predictions.forEach { prediction ->
                    models.placePredictionItem {
                        id(prediction.placeId)
                        setRule(prediction)
                        setValidator(viewModel::selectPrediction)
                    }
                }
            }

            // Reached only when the request succeeded but returned zero predictions.
            state.autoCompleteRequest is SuccessResult<*> -> {
                models.placePredictionEmptyItem {
                    id("notePlacePredictionEmptyItem")
                    withIndex(R.string.note_no_predictions)
                }
            }

            else -> {
                // Remaining states, such as loading or failure, go to the shared request item,
                // whose retry clears the autocomplete result.
                models.addRequestItem(
                    prefixId = "notePlacePredictions",
                    request = state.autoCompleteRequest,
                    onRetry = viewModel::clearAutoComplete
                )
            }
        }
    }

    private fun onCurrentLocationClicked() {
        viewModel.requestLocationAccess(requireActivity())
    }

    private fun showQueryText(state: SearchPlacesState) {
        binding.searchQueryInput.setText(state.query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved query is written before the text subscription exists, so that subscription
        // does not see the write as an edit.
        withState(viewModel) { state -> showQueryText(state) }

        with(disposables) {
            add(
                binding.searchQueryInput.textChanges()
                    .subscribe { viewModel.onQueryChanged(it) }
            )
            add(
                binding.toolbar.navigationClicks()
                    .subscribe { viewModel.resetState() }
            )
            add(binding.locationsListView.bindScrollToBottom())
            // UniqueOnly with a fixed key delivers each result once rather than replaying it. A
            // success value is cast to String, so any other type would throw.
            viewModel.onAsync(
                SearchPlacesState::currentLocationRequest,
                UniqueOnly("currentLocationRequest"),
                onFail = { showErrorDialog(it, getString(R.string.error_common_msg)) },
                onSuccess = {
                    with(binding.searchQueryInput) {
                        clearFocus()
                        setText(it as String)
                    }
                }
            )
        }
    }
}
