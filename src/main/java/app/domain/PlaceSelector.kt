package app.domain

import app.auth.storage.EmployeeCache
import app.model.PlacePrediction
import app.model.WorkSiteProject
import app.network.WorkSiteProjectApi
import io.reactivex.rxjava3.core.Single

/**
 * PlaceSelector: Logic-centered retrieval.
 * Provides a clean domain interface to fetching detailed project info from search results.
 */
class PlaceSelector(
    private val employeeCache: EmployeeCache,
    private val repository: WorkSiteProjectApi,
) {
    /**
     * Fetches full place and project information for the provided prediction.
     * organizationId is automatically derived from the provided cache.
     */
    fun fetchPlaceDetails(placePrediction: PlacePrediction): Single<WorkSiteProject> {
        // Read from the cache on each call, so a changed cached employee affects later calls.
        val orgId = employeeCache.getOrgId()
        return repository.getWorkSiteProject(orgId, placePrediction)
    }
}
