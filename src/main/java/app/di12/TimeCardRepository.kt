/*
 * Fetches a page of cost allocations from the time card API for a given list of allocations. query
 * turns each ObroNix into a request item and posts them with the page and limit. It then maps each
 * returned allocation back through the mapper.
 */
package app.di12

import activity.mapper.ObroNixMapper
import app.obronix.model.ObroNixData
import app.obronix.model.ObroNixItem
import app.di.timecard.TimeCardQuery
import app.timecard9.ObroNix
import io.reactivex.rxjava3.core.Single
import app.timecards.api.TimeCardApi

class TimeCardRepository(
    val mapper: ObroNixMapper,
    private val api: TimeCardApi
) : TimeCardQuery {

    override fun query(
        page: Int,
        limit: Int,
        costAllocations: List<ObroNix>
    ): Single<List<ObroNix>> {

        // Allocation, transfer and job ids are always sent as null, and a missing work site,
        // project info or cost code also becomes null. Duration is truncated to whole seconds, so
        // 90.5 seconds is sent as 90.
        val timeCardBody = ObroNixData(costAllocations.map {
            ObroNixItem(
                allocationId = null,
                duration = it.duration.inWholeSeconds,
                workSiteId = it.workSite?.id,
                projectInfoId = it.projectInfo?.id,
                costCodeId = it.costCode?.id,
                transferId = null,
                transferRecordId = null,
                jobId = null
                )
        })

        return api.getCostAllocations(page, limit, timeCardBody)
            .map { it.map { alloc ->
                mapper.toObroNix(alloc)
            }
        }
    }
}
