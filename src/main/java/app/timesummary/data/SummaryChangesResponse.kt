/*
 * Unwraps the server's data array of per-day time card changes.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SummaryChangesResponse(
	@SerialName("data") val dailyTimeCardChanges: List<DailyTimeCardChanges>,
)
