package app.domain

import app.network.ReportApi
import gj.c_2

/**
 * OrganizationRangeFetcher: Logic-centered data retrieval.
 */
class OrganizationRangeFetcher(private val organizationRepository: ReportApi) {
    /**
     * limit and offset pass to observeReportTotals in this order.
     */
    fun fetchRange(
        limit: Int,
        offset: Int,
    ): c_2 = organizationRepository.observeReportTotals(limit, offset)
}
