package places.search

import android.app.Activity
import app.attachments.DateListener
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.domain.LocationTrackingUseCase
import app.domain.PermissionHandler
import app.domain.PlaceSearch
import app.model.Place2
import app.model.PlacePrediction
import app.model.PlacePredictionsPage
import app.model.SearchMode
import app.permission.state.RequestState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

class SearchPlacesViewModel(
    initialState: SearchPlacesState,
    private val autoCompletePlaces: PlaceSearch,
    private val navigator: DateListener,
    private val getCurrentLocationName: LocationTrackingUseCase,
    private val resolveCurrentLocationAccess: PermissionHandler,
    ) : BaseViewModel<SearchPlacesState>(initialState) {

    init {

        onEach { state ->
            if (state.autoCompleteRequest is LoadingState<*>) return@onEach

            // A FailResult without a page yields null here, so a failed search is not retried
            // until applyQueryChange resets it to EmptyItemModel.
            val predictions = state.autoCompleteRequest.value as PlacePredictionsPage?

            // Only search if there is no request yet or the results belong to another query
            if (state.autoCompleteRequest == EmptyItemModel || predictions != null && predictions.query != state.query) {
                // For example, if the page for "c" is shown and the query becomes "ca", the query
                // mismatch starts a new search for "ca".
                autoCompleteQuery(state.query)
            }
        }

        // Map search reaches the navigator through this property, while address search calls it
        // directly in selectPrediction.
        onEach(SearchPlacesState::placePredictionResult) { prediction ->
            if (prediction != null) {
                store.showData(prediction)
            }
        }

        // Request location as soon as we know we have permissions
        val disposable = resolveCurrentLocationAccess.observePermissions()
            .subscribe {
                when (it) {
                    is RequestState.Granted -> {
                        // Every Granted emission starts a new location lookup and replaces
                        // currentLocationRequest.
                        execute(
                            single = getCurrentLocationName.locate(),
                            stateReducer = { copy(currentLocationRequest = it) }
                        )
                    }

                    RequestState.Idle,
                    RequestState.Denied -> Unit
                }
            }

        disposable.addDisposable()
    }

    /**
     * Starts the autocomplete for the given query.
     */
    private fun autoCompleteQuery(s: String) {
        withState { state -> autoCompleteIfNotBlank(s, state) }
    }

    /**
     * Autocompletes the query text unless it is blank.
     */
    private fun autoCompleteIfNotBlank(s: String, state: SearchPlacesState) {
        // A blank query starts no request and leaves the state unchanged.
        if (s.isBlank()) return

        execute(
            single = autoCompletePlaces.searchPlaces(s, state.searchType),
            stateReducer = { applyAutoCompleteResult(s, it, this) }
        )
    }

    private fun applyAutoCompleteResult(
        s: String,
        asyncState: StatefulModel<*>,
        state: SearchPlacesState
    ): SearchPlacesState {

        var outputAsync: StatefulModel<*> = asyncState

        // Drop results that belong to another query.
        if (outputAsync is SuccessResult<*> && (outputAsync.value as PlacePredictionsPage).query != s) {
            outputAsync = EmptyItemModel
        } else if (outputAsync is FailResult<*> && s.isBlank()) {
            // When the query is blank, the result is UNSET
            outputAsync = EmptyItemModel
        }

        return state.copy(
            autoCompleteRequest = outputAsync
        )
    }

    fun clearAutoComplete() {
        setState {
            // A loading request is never cleared here, and a finished one only when readOnly.
            if (autoCompleteRequest !is LoadingState<*> && autoCompleteRequest.readOnly) {
                copy(autoCompleteRequest = EmptyItemModel)
            } else this
        }
    }

    /**
     * Address search hands the prediction to the navigator directly,
     * map search loads the [Place2] details first.
     */
    fun selectPrediction(prediction: PlacePrediction) {
        withState { state ->
            when (state.searchType) {

                // Map search loads the place details first
                SearchMode.MapSearch -> {
                    execute(
                        single = autoCompletePlaces.getPlaceDetails(prediction),
                        stateReducer = { applyPredictionResult(prediction, this, it) }
                    )
                }

                SearchMode.AddressSearch -> store.showData(prediction)
            }
        }
    }

    /**
     * Updates [SearchPlacesState.placePredictionResult] from the place details request
     */
    private fun applyPredictionResult(
        prediction: PlacePrediction,
        s: SearchPlacesState,
        async: StatefulModel<*>
    ): SearchPlacesState {
        // A failed details load still selects the original prediction. While loading, the result
        // is null, so onEachProperty does not notify the navigator.
        return s.copy(
            placePredictionResult = when (async) {
                // Use original prediction (which is not so rich in details)
                is FailResult<*> -> prediction

                // Create prediction based on enriched Place2
                is SuccessResult<*> -> PlacePrediction(async.value as Place2)
                else -> null
            }
        )
    }

    /**
     * Updates the query text.
     */
    fun onQueryChanged(searchQuery: String) {
        setState {
            applyQueryChange(searchQuery, this)
        }
    }

    private fun applyQueryChange(
        searchQuery: String,
        state: SearchPlacesState
    ): SearchPlacesState {
        // Only a failure carrying no data is reset. The resulting EmptyItemModel makes onEach
        // search the new query.
        return state.copy(
            query = searchQuery,
            // If we have some error from a previous request, reset it
            autoCompleteRequest = if (state.autoCompleteRequest is FailResult<*> && state.autoCompleteRequest.value == null) {
                EmptyItemModel
            } else state.autoCompleteRequest
        )
    }

    fun requestLocationAccess(activity: Activity) {
        resolveCurrentLocationAccess.requestPermissions(activity)
    }

    override val store: DateListener
        get() = navigator

    companion object :
        AbstractViewModelFactory(SearchPlacesViewModel::class)
}
