package app.pagination2

import app.reports.EmployeeSummary
import com.elvotec.core.data.api.model.PaginationData

/**
 * Distinct from app.minetec.MineTecCardsPage; this holds one page of employee summaries.
 */
class MineTecCardsPage(
    val data: List<EmployeeSummary>,
    val meta: PaginationData
)
