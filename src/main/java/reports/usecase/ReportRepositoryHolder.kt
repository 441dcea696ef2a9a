/*
 * Forwards two calls straight to the report repository.
 */
package reports.usecase

import app.invite.domain.ProjectReportRepository

class ReportRepositoryHolder(private val repository: ProjectReportRepository) {

    fun clear() = repository.requestPermission()

    fun loadReport() = repository.contacts()
}
