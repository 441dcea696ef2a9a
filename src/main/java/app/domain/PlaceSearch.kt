package app.domain

import app.model.PlacePrediction
import app.model.PlacePredictionsPage
import app.model.SearchMode
import app.network.ProjectApi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * PlaceSearch: Logic-centered retrieval.
 * Handles the state-aware search request flow and client-side filtering.
 */
class PlaceSearch(private val repository: ProjectApi) {
    private class ExclusionFilter(
        private val excludedPlaceIds: Set<String>,
    ) : Function<PlacePredictionsPage, PlacePredictionsPage> {
        override fun apply(predictions: PlacePredictionsPage): PlacePredictionsPage {
            // An empty exclusion set returns the same page object without copying.
            if (excludedPlaceIds.isEmpty()) return predictions

            // Drops predictions whose place id is excluded.
            val filteredList =
                predictions.data.filter {
                    // A prediction is dropped only when its exact placeId is in the set.
                    !excludedPlaceIds.contains(it.placeId)
                }

            return predictions.copy(data = filteredList)
        }
    }

    /**
     * Obtained once on first use, then shared by every search and details request of this
     * instance.
     */
    private val lazySession by lazy { repository.getSession() }

    /**
     * Searches for places with client-side filtering.
     */
    fun searchPlaces(
        query: String,
        searchType: SearchMode,
        excludedPlaceIds: Set<String> = emptySet(),
    ): Single<PlacePredictionsPage> {
        // Queries failing isSearchable never reach the repository; an empty page still carries the
        // query.
        return if (PlacePrediction.isSearchable(query, searchType)) {
            // The country is always "US".
            repository.createRequest(query, "US", lazySession, searchType)
                .map(ExclusionFilter(excludedPlaceIds))
        } else {
            Single.just(
                PlacePredictionsPage(
                    data = emptyList(),
                    query = query,
                ),
            )
        }
    }

    /**
     * Fetches full place information for the provided prediction using the current active session token.
     */
    fun getPlaceDetails(prediction: PlacePrediction) = repository.submitRequest(prediction, lazySession)
}
