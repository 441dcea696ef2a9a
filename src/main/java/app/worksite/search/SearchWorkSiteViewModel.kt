package app.worksite.search

import android.app.Activity
import android.location.Location
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.domain.AddressGeocoder
import app.domain.CurrentLocationProvider
import app.domain.FilteredPageLoader
import app.domain.PermissionHandler
import app.domain.PlaceSearch
import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.PlacePredictionsPage
import app.model.ProjectLocationIds
import app.model.ProjectQuery
import app.model.SearchMode
import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import app.navigation.Navigator
import app.permission.state.RequestState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Drives the work-site search flow.
 *
 * Work-site projects are searched by name, or by the current location once location access is
 * granted. When the last page of projects is reached and place predictions are enabled, an address
 * search runs for the same query.
 *
 * In multi-select mode the selected projects are collected and returned together; in single-select
 * mode a project, or a [PlacePrediction] when predictions are enabled, is returned right away.
 */
class SearchWorkSiteViewModel(
  initialState: SearchWorkSiteState,
  private val getWorkSiteProjects: FilteredPageLoader,
  private val autoCompletePlaces: PlaceSearch,
  private val getCurrentLocation: CurrentLocationProvider,
  private val getLocationName: AddressGeocoder,
  private val resolveCurrentLocationAccess: PermissionHandler,
  private val navigator: Navigator
) : BaseViewModel<SearchWorkSiteState>(initialState) {

  override val store: Navigator
    get() = navigator

  override fun resetState() {
    withState { routeToSelections(this, it) }
  }

  /**
   * Returns the selected [prediction] to the parent. Only valid when place predictions are
   * enabled; otherwise an error is thrown.
   */
  fun selectPrediction(prediction: PlacePrediction) {
    withState { selectPlacePrediction(this, prediction, it) }
  }

  /**
   * Toggles or returns [workSiteProject]. In multi-select mode the project is added or removed
   * from the selection set; in single-select mode the project is returned immediately.
   */
  fun selectWorkSiteProject(workSiteProject: WorkSiteProject) {
    withState { toggleWorkSiteSelection(this, workSiteProject, it) }
  }

  /**
   * Called whenever the search query changes. Failed requests without a value are reset, and the
   * current location request is dropped unless its place name equals the new query.
   */
  fun onSearchQueryChanged(searchQuery: String) {
    setState { updateQuery(searchQuery, this) }
  }

  /**
   * Requests location access. Once it is granted, the current location is fetched and used to
   * search work sites by coordinates.
   */
  fun requestLocationAccess(activity: Activity) {
    resolveCurrentLocationAccess.requestPermissions(activity)
  }

  /**
   * Loads the next page of work-site projects, or runs the address search once the last page has
   * been reached. Starts a new search when nothing has been loaded yet.
   */
  fun refreshCurrentLocation() {
    withState { refreshWorkSiteState(this, it) }
  }

  companion object : AbstractViewModelFactory(SearchWorkSiteViewModel::class) {

    private fun routeToSelections(
      viewModel: SearchWorkSiteViewModel,
      state: SearchWorkSiteState
    ) {
      if (state.isMultiSelect) {
        viewModel.store.showData(state.selections)
      } else {
        viewModel.store.showNone()
      }
    }

    /**
     * Returns [prediction] to the parent. An error is thrown unless place predictions are enabled.
     */
    private fun selectPlacePrediction(
      viewModel: SearchWorkSiteViewModel,
      prediction: PlacePrediction,
      state: SearchWorkSiteState
    ) {
      check(state.isPlacePredictionEnabled) {
        "Place prediction selection not enabled"
      }
      viewModel.store.showData(prediction)
    }

    /**
     * Toggles or returns the work [site] based on if multiselect mode is enabled.
     */
    private fun toggleWorkSiteSelection(
      viewModel: SearchWorkSiteViewModel,
      site: WorkSiteProject,
      state: SearchWorkSiteState
    ) {
      if (state.isMultiSelect) {
        viewModel.setState { toggleSelection(site) }
      } else {
        viewModel.store.showData(site)
      }
    }

    /**
     * Toggles [site] in the selected set. When [site] is already present it is removed,
     * otherwise it is added.
     */
    private fun SearchWorkSiteState.toggleSelection(
      site: WorkSiteProject
    ): SearchWorkSiteState {
      val locationIds = ProjectLocationIds(site)
      val updatedSelection = if (locationIds in selections) {
        selections.filterTo(mutableSetOf()) { it != locationIds }
      } else {
        selections.plus(locationIds)
      }
      return copy(selections = updatedSelection)
    }

    private fun updateQuery(query: String, state: SearchWorkSiteState): SearchWorkSiteState {
      val currentProj = state.workSiteProjectsRequest
      // A failure with no page is reset to EmptyItemModel so the observer starts a new search for
      // the new query; a failure that still holds a page is kept.
      val resetWorkSiteProjects =
        if (currentProj is FailResult<*> && currentProj.value == null) EmptyItemModel else currentProj
      return state.copy(
        query = query,
        workSiteProjectsRequest = resetWorkSiteProjects,
        currentLocationRequest = if (query == state.currentLocationRequest.value?.second)
          state.currentLocationRequest else EmptyItemModel
      )
    }

    private fun refreshWorkSiteState(
      viewModel: SearchWorkSiteViewModel,
      state: SearchWorkSiteState
    ) {
      if (state.workSiteProjectsRequest is LoadingState<*> ||
        state.autoCompleteRequest is LoadingState<*>
      ) return // a request is already in progress
      val workSiteResponse = state.workSiteProjectsRequest.value
      val isLastPage = workSiteResponse?.pagination?.isLastPage == true
      // Once the last page is loaded, nothing further happens unless the prediction request is
      // readOnly.
      if (isLastPage && !state.autoCompleteRequest.readOnly) return
      when {
        // On the last page only the address search remains, and only when predictions are enabled.
        isLastPage && workSiteResponse != null -> if (state.isPlacePredictionEnabled) {
          viewModel.searchAddress(state.query, workSiteResponse)
        }
        // Further pages go through loadPage with readOnly false; a fresh search in loadProjects
        // passes true.
        workSiteResponse != null -> viewModel.executeRequest(
          viewModel.getWorkSiteProjects.loadPage(workSiteResponse),
          false
        )
        else -> viewModel.loadProjects(
          state.orgId,
          state.query,
          state.excludedProjIds,
          state.currentLocationRequest.value?.first
        )
      }
    }
  }

  init {
    // The observer starts searches itself, so it waits until no project, prediction or location
    // request is loading, which avoids overlapping requests.
    onEach { newState ->
      // Wait until no request is in progress.
      if (newState.workSiteProjectsRequest !is LoadingState<*> &&
        newState.autoCompleteRequest !is LoadingState<*> &&
        newState.currentLocationRequest !is LoadingState<*>
      ) {
        val response = newState.workSiteProjectsRequest.value
        // Re-request search results on query updates.
        if (newState.workSiteProjectsRequest == EmptyItemModel ||
          (response is WorkSiteProjectsPage && !hasQueryMatch(this, response, newState.query))
        ) {
          // Nothing loaded yet or the results belong to another query, search again.
          val location = newState.currentLocationRequest.value?.first

          loadProjects(
            newState.orgId, newState.query, newState.excludedProjIds, location
          )
        } else if (newState.isPlacePredictionEnabled &&
          response is WorkSiteProjectsPage &&
          response.pagination?.isLastPage == true &&
          newState.autoCompleteRequest == EmptyItemModel
        ) {
          // Run a place search for an address once the last page is loaded
          searchAddress(
            newState.query,
            response
          )
        }
      }
    }

    val locationRequest = resolveCurrentLocationAccess.observePermissions()
      // Fetch the current location once location access is granted
      .subscribe {
        when (it) {
          is RequestState.Granted -> {
            // The location is geocoded and stored as a (coordinate, place name) pair; loadProjects
            // then searches by coordinates with that pair's coordinate.
            val locationRequest = getCurrentLocation.getLocation()
              .flatMap(LocationPredictionMapper(this))
            execute(locationRequest) { request ->
              withCurrentLocationRequest(this, request)
            }
          }
          RequestState.Idle, RequestState.Denied -> {
            // no-op
          }
        }
      }
    locationRequest.addDisposable()
  }

  private class LocationPredictionMapper(
    private val viewModel: SearchWorkSiteViewModel
  ) : Function<Location, SingleSource<Pair<LatLongCoordinate, String>>> {

    override fun apply(location: Location): SingleSource<Pair<LatLongCoordinate, String>> {
      val coordinate = LatLongCoordinate(location.latitude, location.longitude)
      return viewModel.getLocationName.geocode(coordinate).map(ProjectNamePairMapper(coordinate))
    }

    private class ProjectNamePairMapper(private val coordinate: LatLongCoordinate) :
      Function<String, Pair<LatLongCoordinate, String>> {
      override fun apply(name: String): Pair<LatLongCoordinate, String> = coordinate to name
    }
  }

  private fun executeRequest(
    single: Single<WorkSiteProjectsPage>,
    readOnly: Boolean
  ) {
    execute(
      single,
      SearchWorkSiteState::workSiteProjectsRequest,
      readOnly
    ) { stateful -> reduceRequest(this@SearchWorkSiteViewModel, this, stateful) }
  }

  private fun searchAddress(query: String, response: WorkSiteProjectsPage) {
    // A blank query runs no address search. Names of projects already listed are passed along with
    // the query.
    if (query.isNotBlank()) {
      val knownNames = response.data.asSequence().map {
        it.workSite.place.id
      }.toSet()
      val addressSearch = autoCompletePlaces
        .searchPlaces(query, SearchMode.AddressSearch, knownNames)
      // readOnly is true only when the last page held no projects.
      val readOnly = response.data.isEmpty()
      execute(
        addressSearch,
        null,
        readOnly
      ) { data -> reducePrediction(this, data) }
    }
  }

  private fun loadProjects(
    orgId: Int,
    query: String,
    excludedProjIds: Set<Int>,
    location: LatLongCoordinate?
  ) {
    // The filters are built from three optional parts. For example, an empty query with no
    // location and excluded ids {3} yields NameQueryFilter(""), ArchivedStatusFilter(false) and
    // ExcludeProjectIdsFilter({3}); with a location, GpsCoordinateFilter takes the place of the
    // name filter.
    val search = listOfNotNull(
      if (location == null) {
        ProjectQuery.ByNameLike(query)
      } else {
        ProjectQuery.ByGpsCoordinate(query, location.lat, location.lng)
      },
      query.takeIf(String::isEmpty)?.let { ProjectQuery.ByArchivedProjectStatus(false) },
      excludedProjIds.takeIf(Set<*>::isNotEmpty)?.let(ProjectQuery::ExcludeProjectIds)
    )
    executeRequest(getWorkSiteProjects.searchFiltered(orgId, search), true)
  }

}

private fun reduceRequest(
  viewModel: SearchWorkSiteViewModel,
  state: SearchWorkSiteState,
  request: Async<WorkSiteProjectsPage>
): SearchWorkSiteState {
  var searchRequest = request
  if (request is FailResult<*>) {
    // Drop the stale value when it belongs to another query.
    val value = request.value
    // A failure that carries a page from another query keeps only its error, so results for an old
    // query are not shown.
    if (value != null && !hasQueryMatch(
        viewModel,
        value,
        state.query
      )
    ) {
      searchRequest = FailResult(request.error)
    }
  }

  // Predictions survive only while projects are loading; any other outcome clears them so the
  // observer can search addresses again.
  val resetPredictions = when (request) {
    is LoadingState<*> -> state.autoCompleteRequest
    else -> EmptyItemModel
  }
  return state.copy(workSiteProjectsRequest = searchRequest, autoCompleteRequest = resetPredictions)
}

/**
 * Returns true when a name or place-name filter of the given [response] equals [query].
 */
private fun hasQueryMatch(
  viewModel: SearchWorkSiteViewModel,
  response: WorkSiteProjectsPage,
  query: String
) = viewModel.run {
  // A coordinate search counts as matching when its place name equals the query, which is why a
  // location search is not redone while the query equals the place name.
  response.filters.any {
    (it is ProjectQuery.ByNameLike && it.query == query) ||
      (it is ProjectQuery.ByGpsCoordinate && it.placeName == query)
  }
}

private fun reducePrediction(
  state: SearchWorkSiteState,
  data: Async<PlacePredictionsPage>
): SearchWorkSiteState {
  var prediction = data
  // Predictions are tagged with their query; a late answer for an older query is dropped.
  if (prediction is SuccessResult<*> && (prediction.value as PlacePredictionsPage).query != state.query) {
    // Discard predictions for a query that is no longer current.
    prediction = EmptyItemModel
  } else if (prediction is FailResult<*> && state.query.isBlank()) {
    // A failure for a blank query resets to the idle state
    prediction = EmptyItemModel
  }
  return state.copy(autoCompleteRequest = prediction)
}

private fun withCurrentLocationRequest(
  state: SearchWorkSiteState,
  request: Async<Pair<LatLongCoordinate, String>>
): SearchWorkSiteState = state.copy(currentLocationRequest = request)
