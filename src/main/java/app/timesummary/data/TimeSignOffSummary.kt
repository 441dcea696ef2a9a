/*
 * Holds a time span's bounds, its summary rows, whether a correction was already submitted, and
 * the id that DisputeHoursCorrectionRequest sends back as summary_request_id.
 */
package app.timesummary.data

import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.time.EpochSecondSerializer

@Serializable
data class TimeSignOffSummary(
	@SerialName("start_dt_unix") @Serializable(EpochSecondSerializer::class) val start: Instant,
	@SerialName("end_dt_unix") @Serializable(EpochSecondSerializer::class) val end: Instant,
	@SerialName("has_submitted_correction") val hasSubmittedCorrection: Boolean,
	@SerialName("summary_request_id") val summaryRequestId: String,
	@SerialName("data") val data: List<TimeSignOffSummaryData>,
)
