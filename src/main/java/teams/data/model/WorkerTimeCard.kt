/*
 * Decodes a worker's latest time card, converting the start and optional end timestamps with
 * EpochSecondSerializer and the zone with TimeZoneIdSerializer. Its Status enum decodes lowercase
 * strings and derives isClockedOut from declaration order.
 */
package teams.data.model

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serial.EpochSecondSerializer
import serial.TimeZoneIdSerializer

@Serializable
data class WorkerTimeCard(
    val id: Int,
    @SerialName("employee_id") val employeeId: Int,
    @SerialName("start_dt_unix") @Serializable(EpochSecondSerializer::class) val startInstant: Instant,
    @SerialName("end_dt_unix") @Serializable(EpochSecondSerializer::class) val endInstant: Instant? = null,
    @Serializable(TimeZoneIdSerializer::class) val timezone: TimeZone,
    val status: Status,
    @SerialName("has_on_going_break") val isOnBreak: Boolean,
) {
    /**
     * isClockedOut compares ordinals, so reordering or inserting constants changes which statuses
     * count as clocked out; only Working is false today.
     */
    @Serializable
    enum class Status {
        @SerialName("working") Working,
        @SerialName("submitted") Submitted,
        @SerialName("approved") Approved,
        @SerialName("processed") Processed;

        // Every status from Submitted onwards means the worker has clocked out
        val isClockedOut: Boolean get() = ordinal >= Submitted.ordinal
    }
}
