/*
 * Models one worker's time card, with a sealed type (manual or GPS) and a sealed status.
 * lastPosition takes the GPS type's stored position, so callers need not branch on type.
 */
package app.minetec

import app.access.EmployeeInfo
import app.model.LatLongCoordinate
import app.timecard9.Activity2
import app.timecard9.TripStatusSignal
import java.util.Date
import app.timecard9.TimeCardBreak as Stop
import java.util.TimeZone

/**
 * A crew time card, covering both manually entered and GPS tracked time cards.
 */
data class CrewTimeCard(
    val id: Int,
    val startDate: Date,
    val endDate: Date?,
    val timeZone: TimeZone,
    val type: TimeCardType,
    val status: TimeCardStatus,
    val breaks: List<Stop>,
    val worker: EmployeeInfo
) {
    /**
     * Null for manual cards and also for GPS cards with no recorded position, so null alone does
     * not reveal the type.
     */
    val lastPosition: LatLongCoordinate?
        get() = when (type) {
            TimeCardType.Manual -> null
            is TimeCardType.GPS -> type.lastPosition
        }

    sealed class TimeCardType {
        object Manual : TimeCardType()
        data class GPS(val lastPosition: LatLongCoordinate?, val lastSegment: Activity2?, val statusSignal: TripStatusSignal?) : TimeCardType()
    }

    /**
     * Each non-Open status carries its own endDate, separate from the card's nullable endDate.
     */
    sealed class TimeCardStatus {
        object Open : TimeCardStatus()
        data class Submitted(val endDate: Date) : TimeCardStatus()
        data class Processed(val endDate: Date) : TimeCardStatus()
        data class Approved(val endDate: Date) : TimeCardStatus()
    }
}
