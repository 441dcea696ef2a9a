/*
 * Passes limit and offset to ReportApi.getReportTotals and returns its result unchanged.
 */
package app.domain

import app.network.ReportApi

/**
 * RangeFetcher: Logic-centered data retrieval.
 */
class RangeFetcher(private val repository: ReportApi) {
    fun fetchRange(
        limit: Int,
        offset: Int,
    ) = repository.getReportTotals(limit, offset)
}
