/*
 * Request body for disputing summarized hours, serialized under the server's snake_case field
 * names.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DisputeHoursCorrectionRequest(
	@SerialName("summary_request_id") val requestId: String,
	@SerialName("note") val note: String,
)
