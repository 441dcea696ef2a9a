/*
 * Maps job code API calls onto the CostCodeApi methods: listing a project's codes, creating,
 * updating, paged searching and deleting. Each returned job code is converted through
 * CostCodeMapper.
 */
package app.geofence

import api.request.SiteRequest
import app.model.CostCodeAction
import app.network.CostCodeApi
import app.worksite.mapper.CostCodeMapper
import app.model.CostCodeFilter
import tellenix.service.buildCostCodeQuery
import tellenix.service.toActionParams
import tellenix.service.JobCodeApi

class SiteRepositoryImpl(
    private val api: JobCodeApi,
    private val mapper: CostCodeMapper
) : CostCodeApi {

    override fun getCostCodeCount(orgId: Int, projectId: Int) =
        api.getJobCodes(orgId, projectId)
            .map { it.map { mapper.mapCostCode(it) } }

    override fun getCostCodeByProject(action: app.model.CostCodeAction.CreateCostCode) =
        api.createJobCode(action.orgId, SiteRequest(action.code, action.name))
            .map(mapper::mapCostCode)

    /**
     * Any field the action leaves null is sent as the existing cost code's current value.
     */
    override fun getCostCodeSummary(action: app.model.CostCodeAction.UpdateCostCode) =
        api.updateJobCode(
            action.orgId,
            action.costCode.id,
            SiteRequest(action.code ?: action.costCode.code, action.name ?: action.costCode.name)
        )
            .map(mapper::mapCostCode)

    /**
     * Filters and paging are encoded into one query, and the mapper also receives companyId and
     * filters with each page.
     */
    override fun getCostCodes(
        companyId: Int,
        filters: Set<CostCodeFilter>,
        pageNumber: Int,
        pageSize: Int
    ) = api.searchJobCodes(
        companyId,
        buildCostCodeQuery(filters, pageNumber, pageSize)
    )
        .map { mapper.mapCostCodePage(companyId, filters, it) }

    /**
     * Deletion passes the action's parameters and returns the API result unmapped.
     */
    override fun observeCostCodes(action: CostCodeAction.CostCodeAssignment) =
        api.deleteJobCode(action.orgId, action.costCodeId, toActionParams(action))
}
