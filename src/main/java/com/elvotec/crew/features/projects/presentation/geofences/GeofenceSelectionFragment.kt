/*
 * Shows work sites and place predictions from the view model state in one searchable, refreshable
 * list. The list, toolbar and search input are wired up in onViewCreated, and every subscription
 * goes into disposables. Each state change reaches invalidate. It picks which request's status the
 * list component renders and rebuilds the list models through buildModels. Taps on items, search
 * text and toolbar navigation are all passed back to the view model.
 */
package com.elvotec.crew.features.projects.presentation.geofences

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController as ModelCollector
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearchBinding as CoreFragmentSearcheableListBinding
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SectionHeaderModel as SectionHeaderModel_
import app.auth.model.SuccessResult
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.textChanges
import app.summary.factory.EditGeofenceViewModel as GeofenceSelectionViewModel
import app.summary.factory.GeofenceSelectionState
import app.projects.ui.PlaceGeofenceItemModel
import app.projects.ui.WorkSiteGeofenceItemModel

class GeofenceSelectionFragment :
    BaseFragment<CoreFragmentSearcheableListBinding>(CoreFragmentSearcheableListBinding::inflate) {

    private val viewModel: GeofenceSelectionViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        // Place predictions are shown once a search has started, unless work sites are still loading
        val request = state.autoCompleteRequest.takeIf {
            // If the search request is still EmptyItemModel, or work sites are loading, the list
            // follows workSitesRequest instead. For example, a search typed during a work-site
            // reload still shows the work-site loading status.
            it != EmptyItemModel && state.workSitesRequest !is LoadingState
        } ?: state.workSitesRequest

        // The component exists only after onViewCreated adds it, so earlier invalidations render
        // nothing.
        stateHolder.component<RefreshableListComponent>()?.let {
            it.render(request) { buildModels(state, it, this) }
        }
        // Makes invalidate return Unit instead of whatever the let block produced.
        Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scrolling to the end triggers refreshWorkSites, while pull-to-refresh triggers
        // reloadWorkSites.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.resultsList,
                onLoadMore = viewModel::refreshWorkSites,
                onRefresh = viewModel::reloadWorkSites
            )
        )

        with(binding.toolbar) {
            setTitle(R.string.title_select_work_site)
            // Navigation clicks only reset the view model state and do not leave the screen here.
            disposables += navigationClicks().subscribe {
                viewModel.resetState()
            }
        }

        binding.searchQueryInput.apply {
            // Every text change is sent unfiltered to the view model.
            disposables += textChanges().subscribe { text ->
                viewModel.updateSearchQuery(text)
            }
        }

        disposables += binding.resultsList.listView.bindScrollToBottom()
    }

    private fun buildModels(
        state: GeofenceSelectionState,
        component: RefreshableListComponent,
        controller: ModelCollector
    ): Boolean {
        // A request with no value or null data counts as an empty list.
        val workSites = state.workSitesRequest()?.data.orEmpty()
        if (workSites.isNotEmpty()) {
            controller.add(
                SectionHeaderModel_().apply {
                    id("geofenceWorkSitesSection")
                    infoRes(R.string.field_work_locations)
                }
            )

            workSites.forEach { site ->
                controller.add(
                    WorkSiteGeofenceItemModel().apply {
                        // The site id gives each item a stable model identity across rebuilds.
                        id(site.id)
                        workSite(site)
                        setListener(viewModel::selectWorkSite)
                    }
                )
            }
        }

        val places = state.autoCompleteRequest()?.data.orEmpty()
        if (places.isNotEmpty()) {
            controller.add(
                SectionHeaderModel_().apply {
                    id("geofencePredictionsSection")
                    infoRes(R.string.field_results)
                }
            )

            places.forEach { placePrediction ->
                controller.add(
                    PlaceGeofenceItemModel().apply {
                        // These models get no id() call, only the place id as their text.
                        text(placePrediction.placeId)
                        placePrediction(placePrediction)
                        callback(viewModel::selectPrediction)
                    }
                )
            }
        }

        // This flag also decides the return value below.
        val isEmpty = workSites.isEmpty() && places.isEmpty()

        // The empty placeholder appears only when both requests are SuccessResult and neither
        // returned items. While either request is in another state, the list stays blank.
        if (isEmpty && state.workSitesRequest is SuccessResult && state.autoCompleteRequest is SuccessResult) {
            with(component) { controller.addEmptyItem(
                    R.drawable.img_search_result_empty,
                    R.string.empty_add_work_site_pattern,
                    R.string.empty_add_work_site_description
            ) }
        }

        // True when any item was added to the list.
        return !isEmpty
    }
}
