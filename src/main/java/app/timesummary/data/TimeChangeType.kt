/*
 * Time field a change edits; by default, unknown strings fail decoding.
 */
package app.timesummary.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TimeChangeType {
	@SerialName("start_date") StartDate,
	@SerialName("end_date") EndDate,
}
