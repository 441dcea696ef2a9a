package app.api.response

import com.elvotec.core.data.api.model.PaginationData

/**
 * One page of items of any type with its pagination data.
 */
class PaginatedNItemsResponse<T>(
    val data: List<T>,
    val meta: PaginationData
)
