package app.geofence

import android.app.Application
import api.request.PlaceSearchRequest
import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.ProjectQuery
import app.model.WorkSiteProject
import app.network.WorkSiteProjectApi
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.WorkSiteProjectMapper
import tellenix.service.MobileSyncApi
import tellenix.service.WorkSiteApi
import tellenix.service.buildWorkSiteQuery
import io.reactivex.rxjava3.core.Single
import timecard.sync.ProjectDataMapper

class SiteProjectRepository(
    private val application: Application,
    private val api: MobileSyncApi,
    private val workSiteApi: WorkSiteApi,
    private val workSiteProjectMapper: WorkSiteProjectMapper,
    private val costCodeMapper: CostCodeMapper,
    private val protoMapper: ProjectDataMapper
) : WorkSiteProjectApi {

    override fun getWorkSiteProjects(
        orgId: Int,
        coordinates: List<LatLongCoordinate>
    ): Single<List<WorkSiteProject>> {

        // Each point is sent as "lat|lng". For example, (-33.86, 151.2) becomes "-33.86|151.2".
        val coordinateStrings = coordinates.map { "${it.lat}|${it.lng}" }

        // Only the first site in the response with a non-empty projects list is used. Sites after
        // it are ignored, even if they have projects.
        return api.getCoordinatesWorkSiteProjects(
            orgId,
            coordinateStrings
        ).map { response ->

            val workSite = response.firstOrNull { it.projects?.isNotEmpty() == true }

            // Map the projects of the first work site that has any into domain projects.
            // If nothing is found, return an empty list (not null).
            val workSiteProjects = if (workSite != null && workSite.projects != null) {
                // POSTCONDITION: workSiteProjects contains all non-null mapped projects.
                workSite.projects.mapNotNull { project ->
                    // Map one API Project (plus its WorkSite context) into the app domain model.
                    workSiteProjectMapper.toWorkSiteProject(
                        workSite = workSite.work_site,
                        project = project
                    )
                }
            } else {
                // DEFAULT CASE: No workSite had projects, so return an empty list.
                emptyList()
            }

            workSiteProjects
        }
    }

    /**
     * This first creates a work site from the prediction. It then fetches page 1 of size 1,
     * filtered to that new site's id. The result is the first project; an empty page fails the
     * Single with NoSuchElementException, as a Single can't hold null.
     */
    override fun getWorkSiteProject(
        orgId: Int,
        placePrediction: PlacePrediction,
    ) = workSiteApi.createWorkSite(
        orgId,
        PlaceSearchRequest(
            placePrediction.name,
            placePrediction.placeId,
            true
        )
    ).flatMap { workSite ->
        getWorkSiteProjectsPage(
            orgId,
            listOf(
                ProjectQuery.ByWorkSitesIn(
                    listOf(workSite.id)
                )
            ),
            1,
            1
        ).map { it.data.first() }
    }

    /**
     * Both the query and the mapper get the same filters, so the paged result reflects the
     * request.
     */
    override fun getWorkSiteProjectsPage(
        orgId: Int,
        filters: List<ProjectQuery>,
        page: Int,
        pageSize: Int
    ) = api.listOrgProjectWorkSites(
        orgId,
        buildWorkSiteQuery(filters, page, pageSize)
    ).map { workSitePage ->
        workSiteProjectMapper.toPagedWorkSiteProjects(orgId, filters, workSitePage)
    }
}
