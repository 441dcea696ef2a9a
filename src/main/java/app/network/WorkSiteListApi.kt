package app.network

import app.model.ActiveWorksiteVisit
import app.model.PlaceFilter
import app.model.WorkSite
import app.model.WorkSiteUpdate
import app.model.WorkSitesPage
import io.reactivex.rxjava3.core.Single

/**
 * The work sites of an organization, a page at a time (the Kotlin form of WorkSiteListApi.java, whose suspend member Kotlin callers
 * need): the visits recorded under a tracking id, the ids of the sites visited, an update.
 */
interface WorkSiteListApi {
    fun getWorkSites(orgId: Int, filters: List<PlaceFilter>, page: Int = 1, pageSize: Int = 20): Single<WorkSitesPage>

    suspend fun findWorkSites(orgId: Int, trackingId: String): List<ActiveWorksiteVisit>

    fun getWorkSiteByName(orgId: Int, trackingId: String): Single<List<Int>>

    fun observeWorkSites(action: WorkSiteUpdate.Update): Single<WorkSite>
}
