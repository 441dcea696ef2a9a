/*
 * Hands the organization id, id and remuneration result to getReportSummary, returning its result
 * unchanged.
 */
package app.domain

import app.model.RemunerationResult
import app.network.ReportApi

class EntryActionUseCase(private val repository: ReportApi) {
    fun execute(orgId: Int, id: Int, action: RemunerationResult) = repository.getReportSummary(orgId, id, action)
}
