/*
 * Holds one page of project details with its pagination data.
 */
package app.pagination2

import app.reports.ProjectDetail
import com.elvotec.core.data.api.model.PaginationData

class TimeCardsPage(
    val data: List<ProjectDetail>,
    val meta: PaginationData
)
