/*
 * Paged response: a list of OrgUnit entries with PaginationData in meta.
 */
package app.api.response

import app.workforce.model.OrgUnit
import com.elvotec.core.data.api.model.PaginationData

class PaginatedItemsResponse(
    val data: List<OrgUnit>,
    val meta: PaginationData
)
