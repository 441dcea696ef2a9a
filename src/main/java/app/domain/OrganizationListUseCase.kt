/*
 * Forwards page, page size and optional query to ReportApi.getReportPage and returns that Single
 * as is.
 */
package app.domain

import app.model.Sentinel
import app.network.ReportApi
import io.reactivex.rxjava3.core.Single

class OrganizationListUseCase(private val repository: ReportApi) {
  fun fetchOrganizations(page: Int, pageSize: Int, query: Sentinel?): Single<*> {
    return repository.getReportPage(page, pageSize, query)
  }
}
