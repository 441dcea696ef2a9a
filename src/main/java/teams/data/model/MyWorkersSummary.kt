/*
 * Holds the clocked-in and total worker counts decoded from the response summary object.
 */
package teams.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyWorkersSummary(
    @SerialName("clocked_in_count") val clockedInTotal: Int,
    @SerialName("total_count") val totalCount: Int,
)
