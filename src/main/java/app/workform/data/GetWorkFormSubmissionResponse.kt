package app.workform.data

import com.elvotec.core.data.api.model.PaginationData
import kotlinx.serialization.Serializable

/**
 * Page of a form's submissions, with paging details carried separately in meta.
 */
@Serializable
data class GetWorkFormSubmissionResponse(
    val data: List<WorkFormSubmissionResponseData>,
    val meta: PaginationData,
)
