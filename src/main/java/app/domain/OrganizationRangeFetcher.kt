/*
 * Passes limit and offset to ReportApi.observeReportTotals and returns that Completable unchanged,
 * adding no paging logic of its own.
 */
package app.domain

import app.network.ReportApi
import io.reactivex.rxjava3.core.Completable

/**
 * OrganizationRangeFetcher: Logic-centered data retrieval.
 */
class OrganizationRangeFetcher(private val organizationRepository: ReportApi) {
    fun fetchRange(
        limit: Int,
        offset: Int,
    ): Completable = organizationRepository.observeReportTotals(limit, offset)
}
