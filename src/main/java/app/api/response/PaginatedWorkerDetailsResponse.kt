/*
 * Paged response carrying WorkerDetail entries, with PaginationData held in meta.
 */
package app.api.response

import app.models.WorkerDetail
import com.elvotec.core.data.api.model.PaginationData

class PaginatedWorkerDetailsResponse(
    val data: List<WorkerDetail>,
    val meta: PaginationData
)
