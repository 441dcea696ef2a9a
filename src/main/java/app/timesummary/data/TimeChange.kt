/*
 * Records one edit to a time card's start or end, with its author, the value before and after, and
 * when it was made.
 */
package app.timesummary.data

import java.time.Instant
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.time.EpochSecondSerializer

@Serializable
data class TimeChange(
	@SerialName("created_by") val createdBy: CreatedBy,
	@SerialName("type") val type: TimeChangeType,
	@SerialName("initial_value") @Serializable(LocalDateTimeSerializer::class) val initialValue: LocalDateTime,
	@SerialName("current_value") @Serializable(LocalDateTimeSerializer::class) val currentValue: LocalDateTime,
	@SerialName("created_at_unix") @Serializable(EpochSecondSerializer::class) val created: Instant,
) : Change
