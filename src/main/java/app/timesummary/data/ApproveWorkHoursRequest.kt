/*
 * Carries a summary request id and its signature under snake_case JSON keys.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApproveWorkHoursRequest(
    @SerialName("summary_request_id") val summaryRequestId: String,
    @SerialName("signature") val signature: String
)
