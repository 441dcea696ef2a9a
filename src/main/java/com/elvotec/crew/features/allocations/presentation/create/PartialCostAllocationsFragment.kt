/*
 * Shows a selectable list of work sites for a cost allocation step and sends the user's choices
 * back to a view model shared with the parent fragment. On each state change, invalidate rebuilds
 * the list: a visited section led by any search result, then the paged other work sites, each
 * section followed by a request item for loading or retry. A search result is dropped from both
 * lists so it appears only once. The same pass sets the Next button's label and enabled state and
 * the loading indicator, while view events trigger selection, paging, reset or finish calls.
 */
package com.elvotec.crew.features.allocations.presentation.create

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import allocations.PartialObroNixHeaderModel_
import allocations.PartialObroNixItemModel_
import app.auth.model.LoadingState
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.common.clicks
import app.common.navigationClicks
import app.common.nearEndEvents
import app.common.onModelBuilt
import obronix.CreateObroNixState
import obronix.CreateObroNixViewModel
import databinding.AllocationsFragmentPartialCostAllocationsBinding
import app.forms.SearchSuggestion as WorkSiteSelection
import allocations.createSelection
import allocations.onClick
import allocations.selected
import allocations.titleRes

class PartialCostAllocationsFragment :
    BaseFragment<AllocationsFragmentPartialCostAllocationsBinding>(AllocationsFragmentPartialCostAllocationsBinding::inflate) {

    /**
     * Scoped to the parent fragment, so the selection and requests are the same state that the
     * parent's other screens read and change.
     */
    private val viewModel: CreateObroNixViewModel by parentFragmentViewModel()

    // Search result shown during the previous render, used to decide whether to scroll to the top
    private var selection: WorkSiteSelection? = null

    override fun invalidate() {
        withState(viewModel) {
            // This is the current selection, not a list item; each row is marked selected by
            // equality with it.
            val state = it.selection

            binding.listView.withModels {
                val recentSelection = it.visitedWorkSitesRequest()?.items ?: emptyList()
                val searchResult = it.searchResult
                // The same flag gates the other-work-sites header, so that header appears only
                // when a visited section sits above it.
                val showVisitedHeader = recentSelection.isNotEmpty() || searchResult != null

                if (showVisitedHeader) {
                    add(PartialObroNixHeaderModel_().apply {
                        id("visitedWorkSitesHeader")
                        titleRes(R.string.allocations_visited_worksites_header)
                    })

                    // The search result always leads the visited section, ahead of the recent work
                    // sites.
                    if (searchResult != null) {
                        add(PartialObroNixItemModel_().apply {
                            id(searchResult.title)
                            createSelection(searchResult)
                            selected(searchResult == state)
                            onClick(viewModel::updateSelection)
                        })
                    }

                    for (worksite in recentSelection) {
                        val selection = WorkSiteSelection.FromWorkSiteProject(worksite)
                        // Entries equal to the search result are skipped because it is already
                        // shown at the top; e.g. if the search result matches visited site A, A
                        // appears once, first.
                        if (selection != searchResult) {
                            add(PartialObroNixItemModel_().apply {
                                id(selection.title)
                                createSelection(selection)
                                selected(selection == state)
                                onClick(viewModel::updateSelection)
                            })
                        }
                    }
                }

                // Adds a loading or retry row for the visited request; retry reloads with false,
                // as onResume does.
                addRequestItem(
                    this,
                    "visitedWorkSites",
                    it.visitedWorkSitesRequest,
                    { viewModel.loadWorkSites(false) }
                )

                val pagedList = it.otherWorkSitesRequest()?.items ?: emptyList()

                if (pagedList.isNotEmpty()) {
                    if (showVisitedHeader) {
                        add(PartialObroNixHeaderModel_().apply {
                            id("otherWorkSitesHeader")
                            titleRes(R.string.allocations_other_worksites_header)
                        })
                    }

                    for (worksite in pagedList) {
                        val selection = WorkSiteSelection.FromWorkSiteProject(worksite)
                        if (selection != searchResult) {
                            add(PartialObroNixItemModel_().apply {
                                id(selection.title)
                                createSelection(selection)
                                selected(selection == state)
                                onClick(viewModel::updateSelection)
                            })
                        }
                    }
                }

                addRequestItem(
                    this,
                    "otherWorkSites",
                    it.otherWorkSitesRequest,
                    { viewModel.loadWorkSites(false) }
                )

                // Bring a new search result into view once the models are built
                if (searchResult != null && selection != searchResult) {
                    // Inside this block, selection is the field holding the previous render's
                    // search result, because the loop values are out of scope. So null to X
                    // scrolls, but X to X does not.
                    onModelBuilt {
                        binding.listView.scrollToPosition(0)
                    }
                }
            }

            // Next button label depends on the current selection
            if (state is WorkSiteSelection.FromPlacePrediction || it.isSelectionEmpty) {
                // A place prediction or an empty selection gets the finder label instead of Next.
                binding.nextButton.setText(R.string.obronix_selection_finder_action)
            } else {
                binding.nextButton.setText(R.string.next)
            }

            // While either request is in flight, Next is disabled so continueWithSelection cannot
            // be triggered again.
            if (it.costCodesRequest is LoadingState || it.createWorkSiteProjectRequest is LoadingState) {
                binding.loadingIndicator.isVisible = true
                binding.nextButton.isEnabled = false
            } else {
                binding.loadingIndicator.isVisible = false
                binding.nextButton.isEnabled = true
            }

            // Stored at the end so that the next render compares its search result against this
            // one.
            selection = it.searchResult
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than onViewCreated; UniqueOnly with this key stops the
        // same failure from being shown twice, and the retry calls continueWithSelection again.
        viewModel.asyncSubscribe(
            CreateObroNixState::createWorkSiteProjectRequest,
            deliveryMode = UniqueOnly("createWorkSiteProjectError"),
            onFail = {
                handleError(it, retry = viewModel::continueWithSelection)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads work sites with false every time the screen resumes.
        viewModel.loadWorkSites(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += binding.toolbar.navigationClicks()
            .subscribe { viewModel.resetState() }

        disposables += binding.nextButton.clicks()
            .subscribe { viewModel.continueWithSelection() }

        disposables += binding.searchButton.clicks()
            .subscribe { viewModel.finish() }

        disposables += binding.listView
            .nearEndEvents()
            .subscribe {
                // Nearing the end of the list asks the view model to load with true, in contrast
                // to the false used on resume and retry.
                viewModel.loadWorkSites(true)
            }
    }
}
