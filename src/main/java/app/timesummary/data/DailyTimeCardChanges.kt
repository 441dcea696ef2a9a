/*
 * Holds one time card's day start, its time zone and its list of edits, each edit decoded by
 * ChangeSerializer.
 */
package app.timesummary.data

import java.time.Instant
import java.time.ZoneId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.time.EpochSecondSerializer
import serialization.time.ZoneIdSerializer

/**
 * start is decoded from start_dt_unix by EpochSecondSerializer, and timezone by ZoneIdSerializer.
 */
@Serializable
data class DailyTimeCardChanges(
    @SerialName("time_card_id") val timeCardId: Int,
    @Serializable(EpochSecondSerializer::class) @SerialName("start_dt_unix") val start: Instant,
    @Serializable(ZoneIdSerializer::class) val timezone: ZoneId,
    val changes: List<@Serializable(ChangeSerializer::class) Change>,
)
