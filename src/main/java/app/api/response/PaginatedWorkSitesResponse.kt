/*
 * Paged response carrying WorkSite entries, with PaginationData held in meta.
 */
package app.api.response

import app.workforce.model.WorkSite
import com.elvotec.core.data.api.model.PaginationData

class PaginatedWorkSitesResponse(
    val data: List<WorkSite>,
    val meta: PaginationData
)
