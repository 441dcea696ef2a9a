/*
 * Writes a time card's id, status and clock type into a string map as flat key/value fields.
 */
package app.di.timecard

import app.timecard9.TimeCard

private val TimeCard.Status.name: String get() {
    return when (this) {
        is TimeCard.Status.Approved -> "approved"
        is TimeCard.Status.Processed -> "processed"
        TimeCard.Status.Open -> "working"
        is TimeCard.Status.Submitted -> "submitted"
    }
}

fun MutableMap<String, in String>.putTimeCardFields(timeCard: TimeCard) {
    // Negative ids are written as "0", e.g. -3 gives "0".
    this["tc_id"] = timeCard.id.coerceAtLeast(0).toString()
    putTypeFields(timeCard.type, timeCard.details.isAutoClockIn)
    this["tc_status"] = timeCard.status.name
}

fun MutableMap<String, in String>.putTypeFields(type: TimeCard.ClockType, isAuto: Boolean) {
    this["is_auto_clockin"] = isAuto.toString()
    if (type is TimeCard.ClockType.GPS) {
        this["tc_type"] = "gps"
        this["tc_session_id"] = type.trackingId
    } else {
        this["tc_type"] = "manual"
        // Non-GPS cards get the literal string "null", not a missing key.
        this["tc_session_id"] = "null"
    }
}
