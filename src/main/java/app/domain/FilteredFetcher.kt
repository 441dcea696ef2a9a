/*
 * Forwards a limit and an optional Sentinel filter, null by default, to ReportApi.getReportHistory
 * and returns its result.
 */
package app.domain

import app.model.Sentinel
import app.network.ReportApi

/**
 * FilteredFetcher: Logic-centered data retrieval.
 */
class FilteredFetcher(private val repository: ReportApi) {
    fun fetchFiltered(
        limit: Int,
        filter: Sentinel? = null,
    ) = repository.getReportHistory(limit, filter)
}
