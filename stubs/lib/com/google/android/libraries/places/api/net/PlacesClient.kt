// Stand-in for the Google Places SDK's client and requests (com.google.android.libraries.places); see Places.kt.
// It answers from the few places it holds (StandInPlace.all) instead of Google's servers.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place

class PlacesClient internal constructor() {

    /** The held places whose name or address contains the query, ignoring case. */
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query.orEmpty().trim()
        val found = StandInPlace.all.filter {
            query.isNotEmpty() && (it.name.contains(query, ignoreCase = true) || it.address.contains(query, ignoreCase = true))
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse(found.map { AutocompletePrediction(it.id, "${it.name}, ${it.address}") }))
    }

    /** The held place's position and a viewport of about a kilometre around it; an id it doesn't hold fails. */
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val place = StandInPlace.all.find { it.id == request.placeId }
            ?: return Tasks.forException(IllegalArgumentException("No place with id ${request.placeId}"))
        val position = LatLng(place.latitude, place.longitude)
        val viewport = LatLngBounds(LatLng(place.latitude - 0.005, place.longitude - 0.005), LatLng(place.latitude + 0.005, place.longitude + 0.005))
        return Tasks.forResult(FetchPlaceResponse(Place(position, viewport)))
    }
}

/** A place the stand-in holds. */
class StandInPlace(val id: String, val name: String, val address: String, val latitude: Double, val longitude: Double) {
    companion object {
        val all = listOf(
            StandInPlace("place-union-station", "Union Station", "500 E Madison St, Springfield, IL 62701, USA", 39.8043, -89.6483),
            StandInPlace("place-lumber-yard", "Elm Street Lumber", "2100 Elm St, Springfield, IL 62704, USA", 39.7817, -89.6501),
            StandInPlace("place-riverside-park", "Riverside Park", "1400 River Rd, Riverside, CA 92501, USA", 33.9806, -117.3755),
            StandInPlace("place-lakeview-center", "Lakeview Community Center", "3500 N Lake Shore Dr, Chicago, IL 60657, USA", 41.9447, -87.6395),
        )
    }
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
