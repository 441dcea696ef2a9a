package app.shift

import app.models.WorkerDetail
import app.time.Timestamp
import app.timecard3.SessionSignalSummary
import app.timeclock2.TimeBreak

/**
 * A shift is a start and end event that includes breaks and a trip.
 */
class Shift(
    val id: Int,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp?,
    val timezone: String,
    /** The type of shift, such as [TYPE_GPS] or [TYPE_MANUAL]. */
    val type: String,
    val status: String,
    val breaks: List<TimeBreak>,
    val worker: WorkerDetail,
    val trip: SessionSignalSummary
) {

    companion object {
        /**
         * Allowed values for [type]; the field is a plain String, so nothing here rejects other
         * values.
         */
        const val TYPE_GPS = "gps"

        const val TYPE_MANUAL = "manual"
    }
}
