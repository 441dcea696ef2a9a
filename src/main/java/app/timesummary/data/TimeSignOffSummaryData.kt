/*
 * Holds one day's signed-off time summary, decoded with kotlinx.serialization from the wire names
 * given by @SerialName. Custom serializers convert the day into an Instant and each time field
 * into a Duration.
 */
package app.timesummary.data

import java.time.Duration
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.time.DurationInSecSerializer
import serialization.time.EpochSecondSerializer

/**
 * The total duration is private, so callers can read only the edit flag, the day and the component
 * times. Because it is a constructor property, it still counts in equals, hashCode, toString and
 * copy.
 */
@Serializable
data class TimeSignOffSummaryData (

    @Serializable(with = EpochSecondSerializer::class)
    @SerialName("dt_unix") val day: Instant,
    @SerialName("is_edited") val wasEdited: Boolean,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("duration_secs") private val duration: Duration,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("regular_secs") val regularTime: Duration,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("overtime_secs") val overTime: Duration,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("double_time_secs") val doubleTime: Duration,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("paid_time_off_secs") val paidLeaveTime: Duration,
    @Serializable(with = DurationInSecSerializer::class)
    @SerialName("break_time_secs") val breakTime: Duration,
) {

}
