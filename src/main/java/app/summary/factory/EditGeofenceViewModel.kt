/*
 * Drives a search that lists work sites filtered by name, then addresses for the same query, and
 * turns a pick into a project location for the navigator. The state observer in init starts a
 * name-filtered work-site load whenever the loaded page no longer matches the query. It starts an
 * address search once the last page is in and no address results exist. Query changes and the
 * refresh and reload calls only change state or load pages, and the observer does the rest. Each
 * finished work-site result clears the address results.
 */
package app.summary.factory

import app.activity.ProjectLocation
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.chart.format.SchedulingView
import app.domain.PagedListLoader
import app.domain.PlaceSearch
import app.model.PlacePrediction
import app.model.SearchMode
import app.model.WorkSite
import app.model.PlaceFilter as WorkSiteFilter
import app.model.WorkSitesPage
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import io.reactivex.rxjava3.core.Single

internal class EditGeofenceViewModel(
  initialState: GeofenceSelectionState,
  private val autoCompletePlaces: PlaceSearch,
  private val getWorkSites: PagedListLoader,
  private val navigator: SchedulingView
) : BaseViewModel<GeofenceSelectionState>(initialState) {

  companion object : AbstractViewModelFactory(EditGeofenceViewModel::class)

  /**
   * Matches when the page's first filter, taken as a name filter, equals the query; a page with no
   * filters never matches.
   */
  private fun hasMatchingKeyword(data: WorkSitesPage, query: String) =
    (data.filters.firstOrNull() as WorkSiteFilter.Name?)?.value == query

  private fun requestWorkSites(
    orgId: Int, query: String
  ) = executeRequest(
    getWorkSites.fetchFiltered(
      orgId, listOf(WorkSiteFilter.Name(query))
    ), force = true
  )

  private fun searchAddresses(
    query: String,
    data: WorkSitesPage
  ) {
    // The loaded work sites' places are left out of the place search.
    execute(
      autoCompletePlaces.searchPlaces(query, SearchMode.AddressSearch, data.data.asSequence().map { it.place.id }.toSet())
    ) { result -> val state = this;
      // Results for an old query, and failures for a blank query, are dropped to empty: a success
      // for "mai" that arrives after the query became "main" is discarded.
      state.copy(
        autoCompleteRequest = when {
          result is SuccessResult && result.value.query != state.query -> EmptyItemModel
          result is FailResult && state.query.isBlank() -> EmptyItemModel
          else -> result
        }
      )
    }
  }

  private fun executeRequest(request: Single<WorkSitesPage>, force: Boolean) {
    execute(
      request,
      GeofenceSelectionState::workSitesRequest,
      force
    ) { result -> val state = this;
      state.copy(
        workSitesRequest = when {
          // A failure that still holds a page for another query keeps only the error, so the old
          // page is not shown.
          result is FailResult && result.value != null && !hasMatchingKeyword(
            result.value, state.query
          ) -> FailResult(result.error)
          else -> result
        },
        autoCompleteRequest = when (result) {
          is LoadingState -> state.autoCompleteRequest
          else -> EmptyItemModel
        }
      )
    }
  }

  override val store get() = navigator

  init {
    onEach { state ->
      if (state.workSitesRequest is LoadingState || state.autoCompleteRequest is LoadingState) return@onEach

      val workSites = state.workSitesRequest.value
      // A page loaded for "nor" while the query is now "north" counts as invalid and is fetched
      // again from the first page.
      val isInvalidWorkSitesRequest = state.workSitesRequest == EmptyItemModel
          || (workSites != null && !hasMatchingKeyword(workSites, state.query))

      when {
        isInvalidWorkSitesRequest -> requestWorkSites(state.orgId, state.query)
        workSites != null && workSites.pagination.isLastPage && state.autoCompleteRequest == EmptyItemModel ->
          searchAddresses(state.query, workSites)
      }
    }
  }

  fun refreshWorkSites() = withState { state ->
    if (state.workSitesRequest is LoadingState || state.autoCompleteRequest is LoadingState) return@withState

    val workSites = state.workSitesRequest.value
    val isEndOfWorkSites = workSites?.pagination?.isLastPage == true
    val autocompleteRequested = !state.autoCompleteRequest.readOnly

    when {
      // Past the last page, an existing address request is left alone; otherwise the next page is
      // loaded, or the first page if nothing is loaded yet.
      isEndOfWorkSites && autocompleteRequested -> null
      isEndOfWorkSites && workSites != null -> searchAddresses(state.query, workSites)
      workSites != null -> executeRequest(
        getWorkSites.loadPage(workSites), force = false
      )
      else -> requestWorkSites(state.orgId, state.query)
    }
  }

  fun reloadWorkSites() = withState { state ->
    if (state.workSitesRequest is LoadingState || state.autoCompleteRequest is LoadingState) return@withState

    // Starts over from the first page of the current query.
    requestWorkSites(state.orgId, state.query)
  }

  fun updateSearchQuery(searchQuery: String) = setState {
    copy(
      query = searchQuery,
      // a failed request without loaded data is reset so that the work sites get requested again
      workSitesRequest =
        if (workSitesRequest is FailResult && workSitesRequest.value == null) {
          EmptyItemModel
        } else {
          workSitesRequest
        }
    )
  }

  fun selectPrediction(prediction: PlacePrediction) {
    store.showData(
      ProjectLocation.FromPlacePrediction(
        name = prediction.name,
        // 200 ft
        radiusMeters = 60.96F,
        prediction = prediction
      )
    )
  }

  fun selectWorkSite(workSite: WorkSite) {
    store.showData(
      ProjectLocation.FromWorkSite(
        workSite = workSite
      )
    )
  }
}
