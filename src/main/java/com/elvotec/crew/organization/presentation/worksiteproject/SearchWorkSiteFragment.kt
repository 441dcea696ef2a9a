/*
 * Drives a search screen for work site projects and place predictions from a Mavericks view model.
 * User input flows one way, with text changes, toolbar navigation clicks and list scrolls
 * forwarded to the view model. State flows back through invalidate, which toggles the loader and
 * rebuilds the Epoxy list from a snapshot. The current location result is handled separately in
 * onCreate and written into the search field. All model building sits in companion functions that
 * take the fragment explicitly and read only the passed state.
 */
package com.elvotec.crew.organization.presentation.worksiteproject

import android.os.Bundle
import android.view.View
import app.common.bindScrollToBottom
import app.common.navigationClicks
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import app.common.setScrollingEnabled
import app.common.textChanges
import app.forms.CurrentLocationButtonModel
import app.forms.PlacePredictionEmptyItemModel
import app.forms.PlacePredictionHeaderModel
import app.forms.PlacePredictionItemModel
import app.forms.WorkSiteProjectSearchItemModel
import app.ui.helpers.toKey
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgFragmentSearchWorkSiteBinding
import app.model.PlacePredictionsPage
import app.model.WorkSiteProjectsPage
import app.worksite.search.SearchWorkSiteState
import app.worksite.search.SearchWorkSiteViewModel

class SearchWorkSiteFragment : BaseFragment<OrgFragmentSearchWorkSiteBinding>(OrgFragmentSearchWorkSiteBinding::inflate) {

    private val viewModel: SearchWorkSiteViewModel by fragmentViewModel()

    override fun invalidate() {
        // Mavericks calls invalidate after state changes, so the loader and the whole list are
        // rebuilt from the latest state each time.
        withState(viewModel) { updateLoadingState(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with UniqueOnly so a given location result is applied once rather
        // than re-delivered when the view is recreated. The result is cast to a Pair whose second
        // element is taken as the address String.
        viewModel.onAsync(
            SearchWorkSiteState::currentLocationRequest,
            deliveryMode = UniqueOnly("currentLocationRequest"),
            onSuccess = { val (_, address) = it as Pair<*, *>
                binding.searchQueryInput.apply {
                    clearFocus()
                    setText(address as String)
                }
            },
            onFail = { showErrorDialog(it, getString(R.string.organization_selection_apply)) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the field from state.query once per view, before the text change subscription
        // below is added.
        withState(viewModel) { bindSearchText(this, it) }
        disposables.add(
            binding.searchQueryInput
                .textChanges(true)
                .subscribe { viewModel.onSearchQueryChanged(it) }
        )
        disposables.add(
            binding.toolbar
                .navigationClicks()
                .subscribe { viewModel.resetState() }
        )

        binding.workSitesListView.apply {
            // Every scroll event of the list asks the view model to refresh the current location.
            disposables.add(
                scrollEvents()
                    .subscribe { viewModel.refreshCurrentLocation() }
            )
            disposables.add(bindScrollToBottom())
            setScrollingEnabled()
        }
    }

    companion object {
        private fun updateLoadingState(
            fragment: SearchWorkSiteFragment,
            state: SearchWorkSiteState
        ) = fragment.apply {
            // Only the current location request drives the loader; project and prediction requests
            // are shown through their request items in the list instead.
            if (state.currentLocationRequest is LoadingState<*>) {
                showLoader()
            } else {
                hideLoader()
            }

            binding.workSitesListView.withModels {
                buildModels(state, fragment, this)
            }
        }

        private fun buildModels(
            state: SearchWorkSiteState,
            fragment: SearchWorkSiteFragment,
            controller: EpoxyController
        ) {
            // A request with no value yet casts to null, giving an empty list, so the sections
            // below fall back to their header and empty-item rules.
            val workSiteProjectsPage = state.workSiteProjectsRequest.value as WorkSiteProjectsPage?
            val workSiteProjects = workSiteProjectsPage?.data ?: emptyList()
            // The button appears only for an empty query in single-select mode when current
            // location is enabled. Typing one character or switching to multi-select removes it.
            if (state.query.isEmpty() &&
                !state.isMultiSelect &&
                state.isCurrentLocationEnabled
            ) {
                CurrentLocationButtonModel()
                    .id("currentLocationButton")
                    .onClick { requestCurrentLocation(fragment) }
                    .addTo(controller)
            }
            // The header shows when items exist or the request succeeded. A successful request
            // with zero projects therefore shows the header followed by the empty item below.
            if (workSiteProjects.isNotEmpty() ||
                state.workSiteProjectsRequest is SuccessResult<*>
            ) {
                PlacePredictionHeaderModel()
                    .withId("workSiteProjectsHeader")
                    .setHeaderId(R.string.common_work_site_projects)
                    .addTo(controller)
            }
            workSiteProjects.forEach { workSiteProject ->
                WorkSiteProjectSearchItemModel()
                    .apply {
                        withId(workSiteProject.toKey())
                        withWorkSiteProject(workSiteProject)
                        // In single-select mode null is passed instead of a selection flag.
                        withSelected(if (state.isMultiSelect) state.isSelected(workSiteProject) else null)
                        withCallback(fragment.viewModel::selectWorkSiteProject)
                    }
                    .addTo(controller)
            }
            if (workSiteProjects.isEmpty() &&
                state.workSiteProjectsRequest is SuccessResult<*>
            ) {
                PlacePredictionEmptyItemModel()
                    .withId("workSiteProjectsEmptyItem")
                    .withIndex(R.string.organization_no_work_site_projects)
                    .addTo(controller)
            }

            // Run inside with(fragment) so addRequestItem resolves in the fragment's scope. It
            // receives the raw request along with refreshCurrentLocation.
            with(fragment) { controller.addRequestItem(
                "workSiteProjects",
                state.workSiteProjectsRequest,
                fragment.viewModel::refreshCurrentLocation
            ) }

            // Should autocomplete work site projects locations?
            if (!state.isPlacePredictionEnabled) return

            // Predictions follow the same rules as projects: header on data or success, one row
            // per prediction, and the empty item only on success with no data.
            val projectsAutoCompleteLocationPage =
                state.autoCompleteRequest.value as PlacePredictionsPage?
            val predictions = projectsAutoCompleteLocationPage?.data ?: emptyList()
            if (predictions.isNotEmpty() ||
                state.autoCompleteRequest is SuccessResult<*>
            ) {
                PlacePredictionHeaderModel()
                    .withId("workSiteProjectsPredictionsHeader")
                    .setHeaderId(R.string.common_projects_locations)
                    .addTo(controller)
            }
            predictions.forEach { predictionItem ->
                PlacePredictionItemModel()
                    .id(predictionItem.placeId)
                    .setRule(predictionItem)
                    .setValidator(fragment.viewModel::selectPrediction)
                    .addTo(controller)
            }
            if (predictions.isEmpty() && state.autoCompleteRequest is SuccessResult<*>) {
                PlacePredictionEmptyItemModel()
                    .withId("workSiteProjectsPredictionsEmptyItem")
                    .withIndex(R.string.organization_no_work_site_projects)
                    .addTo(controller)
            }
            with(fragment) { controller.addRequestItem(
                "workSiteProjectsPredictions",
                state.autoCompleteRequest,
                fragment.viewModel::refreshCurrentLocation
            ) }
        }

        /**
         * Location access is requested with the host activity, which requireActivity demands be
         * attached when the button is clicked.
         */
        private fun requestCurrentLocation(fragment: SearchWorkSiteFragment) {
            fragment.viewModel.apply {
                requestLocationAccess(fragment.requireActivity())
            }
        }

        /**
         * Sets the input's text to the current query and returns the input view.
         */
        private fun bindSearchText(fragment: SearchWorkSiteFragment, state: SearchWorkSiteState) =
            fragment.binding.searchQueryInput.apply {
                this.setText(state.query)
            }
    }
}
