package reports.usecase

import reports.data.ProjectReportRepository

/**
 * Forwards clear and loadReport straight to the repository, adding no logic.
 */
class ReportRepositoryHolder(private val repository: ProjectReportRepository) {

    fun clear() = repository.clear()

    fun loadReport() = repository.loadReport()
}
