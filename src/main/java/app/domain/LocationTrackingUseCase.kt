/*
 * Names the employee's current position. With project tracking on, it uses the work site of the
 * first project the server returns for the coordinate. When tracking is off, or that lookup fails,
 * it uses a geocoded address instead.
 */
package app.domain

import android.location.Location
import app.access.Feature
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.model.LatLongCoordinate
import app.model.WorkSiteProject
import app.network.WorkSiteProjectApi
import io.reactivex.rxjava3.core.Single

class LocationTrackingUseCase(
  private val employeeCache: EmployeeCache,
  private val orgFeatureCache: OrgFeaturesCache,
  private val repository: WorkSiteProjectApi,
  private val getCurrentLocation: CurrentLocationProvider,
  private val getLocationName: AddressGeocoder,
) {

  private fun buildLocationRequests(locations: List<Location>): Single<List<WorkSiteProject>> {
    val orgId = employeeCache.getOrgId()
    val loc = locations.map { l -> LatLongCoordinate(l.latitude, l.longitude) }
    return repository.getWorkSiteProjects(orgId, loc)
  }

  fun locate(): Single<String> {
    // With its default expiry, getLocation asks for a fresh fix rather than reusing the last one,
    // and its errors pass through unhandled.
    return getCurrentLocation.getLocation().flatMap { location: Location ->
      if (orgFeatureCache.hasFeature(Feature.PROJECT_TRACKING)) {
        buildLocationRequests(listOf(location))
          .map { result: List<WorkSiteProject> -> result.first().workSite.name }
          .onErrorResumeNext {
            getLocationName.geocode(LatLongCoordinate(location.latitude, location.longitude))
          }
      } else {
        getLocationName.geocode(LatLongCoordinate(location.latitude, location.longitude))
      }
    }
  }
}
