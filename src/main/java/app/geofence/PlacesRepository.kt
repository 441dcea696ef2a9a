/*
 * Turns a typed query into place predictions, and a chosen prediction into a place with a
 * coordinate and a set of corners, using the Google Places SDK. getSession makes the token that
 * createRequest and submitRequest both require. Passing the same token to the autocomplete call
 * and to the later fetch keeps them in one Places session. Each request gets its own cancellation
 * source, whose cancel is handed to toSingle. SDK responses are mapped into app models inside the
 * Single.
 */
package app.geofence

import app.geo.CornerPoints
import app.model.LatLongCoordinate
import app.model.Place2
import app.model.PlacePrediction
import app.model.PlacePredictionsPage
import app.model.SearchMode
import app.network.ProjectApi
import app.util.toSingle
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import io.reactivex.rxjava3.core.Single

class PlacesRepository(
    private val placesClient: PlacesClient,
    private val mapHelper: CornerPoints
) : ProjectApi {
    override fun getSession(): Any = AutocompleteSessionToken.newInstance()

    override fun createRequest(query: String, type: String?, token: Any, searchType: SearchMode): Single<PlacePredictionsPage> {
        // Any token not made by getSession fails the Single at once, before a request is built.
        val sessionToken = token as? AutocompleteSessionToken ?: return Single.error( IllegalArgumentException("Unusable token"))
        val cancelationSource = CancellationTokenSource()
        // The type argument is sent as the country restriction, not as a place type.
        val request = FindAutocompletePredictionsRequest.builder()
            .setCancellationToken(cancelationSource.getToken())
            .setCountry(type)
            .setSessionToken(sessionToken)
            .setQuery(query)
            .apply {
                // Only address search limits results to addresses; other modes send no type
                // filter.
                if (searchType == SearchMode.AddressSearch) {
                    setTypesFilter(listOf("address"))
                }
            }
            .build()

        return placesClient.findAutocompletePredictions(request).toSingle { cancelationSource.cancel() }
            .map { response ->
                val predictions = response.autocompletePredictions
                // Each prediction keeps its place id and its plain full text, with no styling
                // spans, run through abbreviateState; the third field is left null.
                val places = predictions.map {
                    PlacePrediction(
                        it.placeId,
                        abbreviateState(it.getFullText(null).toString()),
                        null
                    )
                }
                PlacePredictionsPage(
                    data = places,
                    query = query,
                )
            }
    }

    /**
     * Asks only for the LAT_LNG and VIEWPORT fields, so the place name comes from the prediction
     * and keeps its abbreviated form.
     */
    override fun submitRequest(prediction: PlacePrediction, token: Any): Single<Place2> {
        val sessionToken = token as? AutocompleteSessionToken ?: return Single.error( IllegalArgumentException("Unusable token"))
        val cancelationSource = CancellationTokenSource()
        val request = FetchPlaceRequest.builder(prediction.placeId, listOf(Place.Field.LAT_LNG, Place.Field.VIEWPORT))
            .setCancellationToken(cancelationSource.getToken())
            .setSessionToken(sessionToken)
            .build()

        // A place with no coordinate makes the map throw, so the Single fails with
        // IllegalArgumentException naming the place id.
        return placesClient.fetchPlace(request).toSingle { cancelationSource.cancel() }
            .map { response ->
                val latLng = response.place.latLng ?: throw  IllegalArgumentException("LatLng not returned for place ${prediction.placeId}")
                val latLngCoordinate = LatLongCoordinate(latLng.latitude, latLng.longitude)
                // Without a viewport, fall back to corners around the point.
                val corners = response.place.viewport?.let {
                    // The viewport becomes a two-element set of its northeast and southwest
                    // corners.
                    setOf(
                        LatLongCoordinate(it.northeast.latitude, it.northeast.longitude),
                        LatLongCoordinate(it.southwest.latitude, it.southwest.longitude)
                    )
                } ?: mapHelper.cornersAround(latLngCoordinate, 500.0)
                Place2(
                    id = prediction.placeId,
                    name = prediction.name,
                    coordinate = latLngCoordinate,
                    viewPort = corners,
                )
            }

    }

    companion object {
        // Shortens Australian state names and drops country suffixes; only the first match is replaced.
        private val stateAbbreviations = mapOf(
            "New South Wales, Australia" to "NSW",
            "Victoria, Australia" to "VIC",
            "Queensland, Australia" to "QLD",
            "Western Australia, Australia" to "WA",
            "South Australia, Australia" to "SA",
            "Northern Territory, Australia" to "NT",
            "Tasmania, Australia" to "TAS",
            "Australian Capital Territory, Australia" to "ACT",
            ", United States" to "",
            ", Australia" to "",
            ", USA" to ""
        )

        /**
         * Checks keys in declared order and applies only the first key found in the text, ignoring
         * case; that key is replaced everywhere it occurs. Because the state entries come before
         * ", Australia", "Parramatta, New South Wales, Australia" becomes "Parramatta, NSW" rather
         * than "Parramatta, New South Wales". Text that contains no key is returned unchanged.
         */
        fun abbreviateState(longName: String): String {
            var formatted = longName
            for ((full, short) in stateAbbreviations) {
                if (formatted.contains(full, ignoreCase = true)) {
                    formatted = formatted.replace(full, short, ignoreCase = true)
                    break
                }
            }
            return formatted
        }
    }
}
