package teamtime.ui

import java.time.ZonedDateTime

/** A worker's clock status as a team row shows it. */
sealed class TimeStatus {
    object ClockedIn : TimeStatus()
    object OnBreak : TimeStatus()
    object PendingClockIn : TimeStatus()

    /** [today] tells whether [lastClockedOutDate] falls on the current day. */
    data class ClockedOut(val today: Boolean, val lastClockedOutDate: ZonedDateTime) : TimeStatus()
}
