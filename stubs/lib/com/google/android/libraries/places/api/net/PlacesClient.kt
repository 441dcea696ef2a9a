// Stand-in for the Google Places SDK's client and requests (com.google.android.libraries.places); see Places.kt.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

class PlacesClient internal constructor() {

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> =
        Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> =
        Tasks.forException(IllegalStateException("Place ${request.placeId} is not available: no places service on this device"))
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceResponse(val place: Place)

class FindAutocompletePredictionsRequest private constructor(val query: String?) {

    class Builder {
        private var query: String? = null

        fun setCancellationToken(token: CancellationToken) = this

        fun setCountry(country: String?) = this

        fun setSessionToken(token: AutocompleteSessionToken) = this

        fun setQuery(query: String) = apply { this.query = query }

        fun setTypesFilter(types: List<String>) = this

        fun build() = FindAutocompletePredictionsRequest(query)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FetchPlaceRequest private constructor(val placeId: String) {

    class Builder(private val placeId: String) {
        fun setCancellationToken(token: CancellationToken) = this

        fun setSessionToken(token: AutocompleteSessionToken) = this

        fun build() = FetchPlaceRequest(placeId)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, fields: List<Place.Field>) = Builder(placeId)
    }
}
