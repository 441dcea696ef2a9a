/*
 * Serializable response holding one page of work forms together with its pagination metadata.
 */
package app.workform.data

import com.elvotec.core.data.api.model.PaginationData
import kotlinx.serialization.Serializable

@Serializable
data class GetWorkFormsResponse(
    val data: List<WorkFormResponseData>,
    val meta: PaginationData,
)
