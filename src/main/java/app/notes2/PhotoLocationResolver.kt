/*
 * Resolves a place for the device's current position or for the EXIF coordinates of photos. When
 * the org has the PROJECT_TRACKING feature, coordinates are first matched against work-site
 * projects from the API. Otherwise, or when nothing matches, the first coordinate is
 * reverse-geocoded to a name, that name is searched as an address, and the first prediction is
 * taken.
 */
package app.notes2

import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import app.access.Feature
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.core.device.ActivityProvider
import app.domain.AddressGeocoder
import app.domain.CurrentLocationProvider
import app.domain.PlaceSearch
import app.model.LatLongCoordinate
import app.model.SearchMode
import app.model.WorkSiteProject
import app.network.WorkSiteProjectApi
import app.note.model.ResolvedLocation
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException

class PhotoLocationResolver(
    private val activityProvider: ActivityProvider,
    private val employeeCache: EmployeeCache,
    private val orgFeaturesCache: OrgFeaturesCache,
    private val getLocationName: AddressGeocoder,
    private val autoCompletePlaces: PlaceSearch,
    private val getCurrentLocation: CurrentLocationProvider,
    private val repository: WorkSiteProjectApi
) {

    companion object

    /**
     * Returns the photo's EXIF latitude and longitude, or null when the stream can't be opened,
     * reading throws, or EXIF holds no pair; for example an array [51.5, -0.1] becomes
     * LatLongCoordinate(51.5, -0.1).
     */
    private fun readPhotoLocation(uri: Uri): LatLongCoordinate? =
        runCatching {
            activityProvider.get().contentResolver.openInputStream(uri)?.use {
                val latLong = ExifInterface(it).latLong
                if (latLong?.size ?: 0 > 1) latLong else null
            }
        }.getOrNull()?.let { LatLongCoordinate(it[0], it[1]) }

    /**
     * Only the first coordinate is used, so the list must be non-empty; FirstPlaceMapper fails
     * with NoSuchElementException when the address search returns no predictions.
     */
    private fun List<LatLongCoordinate>.reverseGeocodeLocations(): Single<ResolvedLocation> =
        getLocationName.geocode(LatLongCoordinate(first().lat, first().lng))
            .flatMap { locationName ->
                autoCompletePlaces.searchPlaces(
                    query = locationName,
                    searchType = SearchMode.AddressSearch
                ).flatMap(FirstPlaceMapper)
            }

    /**
     * Sends every coordinate with the org id. No match falls back to reverse geocoding, one match
     * yields a WorkSiteMatch, and several matches yield only the first match's work-site place as
     * Coordinates.
     */
    private fun List<LatLongCoordinate>.matchPlacesFromRepository(): Single<ResolvedLocation> =
        repository
            .getWorkSiteProjects(employeeCache.getOrgId(), this)
            .flatMap { workSiteInfo ->
                if (workSiteInfo.isEmpty()) {
                    reverseGeocodeLocations()
                } else {
                    val template = workSiteInfo.first()
                    val result = if (workSiteInfo.size == 1) {
                        ResolvedLocation.WorkSiteMatch(
                            WorkSiteProject(
                                workSite = template.workSite,
                                projectInfo = template.projectInfo
                            )
                        )
                    } else {
                        ResolvedLocation.Coordinates(template.workSite.place)
                    }
                    Single.just(result)
                }
            }

    /**
     * The feature flag is checked inside flatMap, so it is read only once the device location
     * arrives.
     */
    fun locateCurrentPlace(): Single<ResolvedLocation> {
        return getCurrentLocation.getLocation().flatMap { location ->
            val locations = listOf(LatLongCoordinate(location.latitude, location.longitude))
            if (orgFeaturesCache.hasFeature(Feature.PROJECT_TRACKING)) {
                locations.matchPlacesFromRepository()
            } else {
                locations.reverseGeocodeLocations()
            }
        }
    }

    /**
     * EXIF is read eagerly on the calling thread, before subscription, and photos without
     * coordinates are skipped. For example, three uris with one geotagged give one coordinate, and
     * none geotagged gives a NoSuchElementException error.
     */
    fun locatePhotos(photoUris: List<Uri>): Single<ResolvedLocation> {
        val locations = ArrayList<LatLongCoordinate>()
        photoUris.forEach { uri ->
            readPhotoLocation(uri)?.let { locations.add(it) }
        }
        return if (locations.isEmpty()) {
            Single.error(NoSuchElementException("Photo/s does not contain location data"))
        } else {
            if (orgFeaturesCache.hasFeature(Feature.PROJECT_TRACKING))
                locations.matchPlacesFromRepository()
            else locations.reverseGeocodeLocations()
        }
    }
}
