package app.timeclock2

import app.time.Timestamp

/**
 *  A model class which describes a Break in a WorkTime event
 */
class TimeBreak(
    /**
     * The unique identifier for this Time Break
     */
    val id: Int,
    /**
     * When this Time Break started
     */
    val start_dt_unix: Timestamp,
    /**
     * The number of seconds that this Time Break lasted
     */
    val duration_secs: Long,
    /**
     * If this Time Break is paid or not
     */
    val is_paid: Boolean,
)
