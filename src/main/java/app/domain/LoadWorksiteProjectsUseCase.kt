/*
 * Fetches an organization's work site projects, then asks for the current location with a
 * 15-second limit and orders the projects by distance from it. It then picks a default project:
 * the requested id if present, otherwise the nearest project, but only when that project alone is
 * in range. If the location step fails, the projects come back in server order with no location or
 * defaults. An error from the project fetch itself is not caught here.
 */
package app.domain

import android.location.Location
import app.cache2.Duration2
import app.convert.toLatLng
import com.google.maps.android.SphericalUtil as GeoDistance
import app.model.WorkSite
import app.model.WorkSiteProject
import app.network.WorkSiteApi
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Single

class LoadWorksiteProjectsUseCase(
    private val repository: WorkSiteApi,
    private val getCurrentLocation: CurrentLocationProvider
) {
    data class Result(
        val currentLocation: Location?,
        val projects: List<WorkSiteProject>,
        val defaultProject: WorkSiteProject?,
        val defaultWorkSite: WorkSite?
    )

    fun loadProjects(orgId: Int, defaultProjectId: Int?): Single<Result> =
        repository.getWorkSite2(orgId).flatMap { remoteProjects ->
            getCurrentLocation.getLocation(Duration2.seconds(15)).map { currentLocation ->
                val latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
                // computeDistanceBetween gives great-circle metres and sortedBy is stable, so the
                // first element is the nearest and projects at equal distance keep their server
                // order.
                val projects = remoteProjects.sortedBy { project ->
                    GeoDistance.computeDistanceBetween(
                        project.workSite.place.coordinate.toLatLng(), latLng
                    )
                }

                // The requested id is searched only among the fetched projects, and an id missing
                // from them leaves this null so the nearest-site fallback can apply.
                var defaultProject =
                    if(defaultProjectId == null) null else projects.find { it.projectInfo.id == defaultProjectId }
                // A site counts as nearby when within its radius plus a 200 m margin
                val closestWorkSite =
                    projects.firstOrNull()?.takeIf { project ->
                        GeoDistance.computeDistanceBetween(latLng, project.workSite.place.coordinate.toLatLng()) <= (project.workSite.radiusMeters + 200)
                    }

                // The second-nearest project is tested against its own radius. A spot 50 m from
                // two sites with 100 m radii makes both non-null, so no automatic default is
                // chosen.
                val closestWorkSite2 =
                    projects.getOrNull(1)?.takeIf { project ->
                        GeoDistance.computeDistanceBetween(latLng, project.workSite.place.coordinate.toLatLng()) <= (project.workSite.radiusMeters + 200)
                    }

                if (defaultProject == null && closestWorkSite != null && closestWorkSite2 == null) {
                    defaultProject = closestWorkSite
                }

                // defaultWorkSite comes from the nearest in-range project even when a second site
                // is also in range or a different default project was chosen.
                Result(
                    currentLocation = currentLocation,
                    projects = projects,
                    defaultProject = defaultProject,
                    defaultWorkSite = closestWorkSite?.workSite
                )
            }.onErrorReturn { e ->
                val projects = remoteProjects
                // No default is set on this path, even if defaultProjectId matches a fetched
                // project, because no lookup is done.
                val defaultProject = null

                Result(
                    currentLocation = null,
                    projects = projects,
                    defaultProject = defaultProject,
                    defaultWorkSite = null
                )
            }
        }
}
