/*
 * Serves work-site data from two sources. Visit records and site ids for a tracking id come from
 * WorkSitesManager. Paged lists and updates come from WorkSiteApi, and WorkSiteMapper turns them
 * into app models.
 */
package app.geofence

import api.request.WorkSiteActionRequest
import app.geofence2.WorkSitesManager
import app.model.ActiveWorksiteVisit
import app.model.PlaceFilter
import app.model.WorkSite
import app.model.WorkSiteUpdate
import app.model.WorkSitesPage
import app.network.WorkSiteListApi
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.WorkSiteMapper
import tellenix.service.buildPlaceQuery
import tellenix.service.WorkSiteApi
import io.reactivex.rxjava3.core.Single

class WorkSiteRepository(
    private val api: WorkSiteApi,
    private val mapper: WorkSiteMapper,
    private val workSitesManager: WorkSitesManager,
    private val costCodeMapper: CostCodeMapper
) : WorkSiteListApi {
    /**
     * Each stored visit for trackingId becomes an ActiveWorksiteVisit with its site id and entry
     * time; exitTime is null when the record has no exit.
     */
    override suspend fun findWorkSites(orgId: Int, trackingId: String): List<ActiveWorksiteVisit> {
        val activeSiteVisitsProto = workSitesManager.getVisitList(trackingId)

        val activeWorksiteVisits = activeSiteVisitsProto.map {
            ActiveWorksiteVisit(
                worksiteId = it.id.siteId,
                enterTime = it.ts.toDateTime(),
                exitTime = it.exit?.toDateTime()
            )

        }
        return activeWorksiteVisits


    }


    /**
     * buildPlaceQuery turns the filters and paging into a query, and the returned page is mapped
     * with the same orgId and filters.
     */
    override fun getWorkSites(
        orgId: Int,
        filters: List<PlaceFilter>,
        page: Int,
        pageSize: Int
    ): Single<WorkSitesPage> =
        api.listWorkSites(
            orgId,
            buildPlaceQuery(filters, page, pageSize)
        ).map { mapper.toPagedWorkSites(orgId, filters, it) }


    /**
     * Single.just holds the ids read when this method is called, not when the Single is
     * subscribed.
     */
    override fun getWorkSiteByName(orgId: Int, trackingId: String) =
        Single.just(workSitesManager.getSiteIds(trackingId).toList())

    /**
     * Sends the update for the site's own org and id, then maps the returned site.
     */
    override fun observeWorkSites(action: WorkSiteUpdate.Update): Single<WorkSite> {
        return api.updateWorkSite(
            action.workSite.orgId,
            action.workSite.id,
            WorkSiteActionRequest(action)
        ).map { mapper.toWorkSite(it) }
    }
}
