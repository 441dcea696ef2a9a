package app.network

import app.model.ActiveWorksiteVisit
import app.model.WorkSite
import app.model.WorkSiteUpdate
import io.reactivex.rxjava3.core.Single

/**
 * The work sites of an organization (the Kotlin form of WorkSiteListApi.java, whose suspend member Kotlin callers
 * need): the visits recorded under a tracking id, the ids of the sites visited, an update.
 */
interface WorkSiteListApi {
    suspend fun findWorkSites(orgId: Int, trackingId: String): List<ActiveWorksiteVisit>

    fun getWorkSiteByName(orgId: Int, trackingId: String): Single<List<Int>>

    fun observeWorkSites(action: WorkSiteUpdate.Update): Single<WorkSite>
}
