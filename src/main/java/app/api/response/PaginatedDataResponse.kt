/*
 * Paged response: a list of CodedName entries with PaginationData in meta.
 */
package app.api.response

import app.workforce.model.CodedName
import com.elvotec.core.data.api.model.PaginationData

class PaginatedDataResponse(
    val data: List<CodedName>, val meta: PaginationData
)
