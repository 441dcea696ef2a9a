package app.network

import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.ProjectQuery
import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import io.reactivex.rxjava3.core.Single

/**
 * The projects of an organization's work sites (the Kotlin form of WorkSiteProjectApi.java, whose named and default
 * arguments Kotlin callers use): those at some coordinates, the one of a place, a page of them by filters.
 */
interface WorkSiteProjectApi {
    fun getWorkSiteProjects(orgId: Int, coordinates: List<LatLongCoordinate>): Single<List<WorkSiteProject>>

    fun getWorkSiteProject(orgId: Int, placePrediction: PlacePrediction): Single<WorkSiteProject>

    fun getWorkSiteProjectsPage(orgId: Int, queries: List<ProjectQuery>, page: Int = 1, pageSize: Int = 20): Single<WorkSiteProjectsPage>
}
