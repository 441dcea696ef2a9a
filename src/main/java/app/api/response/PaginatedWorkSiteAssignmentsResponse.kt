/*
 * Paged response carrying WorkSiteAssignment entries, with PaginationData held in meta.
 */
package app.api.response

import app.workforce.model.WorkSiteAssignment
import com.elvotec.core.data.api.model.PaginationData

class PaginatedWorkSiteAssignmentsResponse(
    val data: List<WorkSiteAssignment>,
    val meta: PaginationData
)
