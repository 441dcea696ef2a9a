/*
 * Loads the project attached to a work site by requesting page 1, with a page size of 1, of the
 * organization's projects filtered to that work site, then taking its only item.
 */
package app.clock

import app.model.ProjectQuery
import app.model.WorkSiteProject
import app.network.WorkSiteProjectApi
import io.reactivex.rxjava3.core.Single

class WorkSiteProjectLoader(
    private val workSiteProjectRepository: WorkSiteProjectApi
) {
    fun loadProject(
        orgId: Int,
        workSiteId: Int
    ): Single<WorkSiteProject> {
        // If the page comes back with no data, first() throws, so the returned Single fails with
        // NoSuchElementException.
        return workSiteProjectRepository.getWorkSiteProjectsPage(
            orgId = orgId,
            queries = listOf(
                ProjectQuery.ByWorkSitesIn(listOf(workSiteId))
            ),
            page = 1,
            pageSize = 1
        ).map { page ->
            page.data.first()
        }
    }
}
