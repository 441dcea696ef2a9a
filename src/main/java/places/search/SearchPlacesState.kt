/*
 * Holds the immutable state of a place search screen: query, search mode, the state of the
 * autocomplete and current-location requests, and a chosen prediction. Only searchType must be
 * supplied; everything else starts empty.
 */
package places.search

import androidx.annotation.NonNull
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.forms.LocationSearchParams
import app.forms.SearchRequest
import app.model.PlacePrediction
import app.model.SearchMode
import app.viewmodel2.UiState

data class SearchPlacesState constructor(
    @NonNull
    val query: String = "",

    @NonNull
    val searchType: SearchMode,

    val autoCompleteRequest: StatefulModel<*> = EmptyItemModel,
    val currentLocationRequest: StatefulModel<*> = EmptyItemModel,

    /**
     * When the user selects a place in map search, the resulting prediction gets stored here.
     */
    val placePredictionResult: PlacePrediction? = null,
) : UiState {

    /**
     * Copies only searchType from the request; query, both requests and the prediction keep their
     * empty defaults.
     */
    constructor(pendingAction: LocationSearchParams) : this(searchType = pendingAction.searchType)

    constructor(pendingAction: SearchRequest) : this(searchType = pendingAction.searchType)
}
