/*
 * Deserializes a page of supervised workers, their clocked-in summary from
 * "latest_time_card_summary", and pagination metadata.
 */
package teams.data.model

import app.model2.PaginationMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyWorkersResponse(
    val data: List<SupervisedWorker>,
    @SerialName("latest_time_card_summary") val summary: MyWorkersSummary,
    val meta: PaginationMeta,
)
