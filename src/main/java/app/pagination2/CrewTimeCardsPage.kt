package app.pagination2

import app.reports.EmployeeSummary
import com.elvotec.core.data.api.model.PaginationData

/**
 * Distinct from app.minetec.CrewTimeCardsPage; this holds one page of employee summaries.
 */
class CrewTimeCardsPage(
    val data: List<EmployeeSummary>,
    val meta: PaginationData
)
