package app.timeclock2

import app.time.Timestamp

/**
 * Represents an item for an audit log entry, which contains the time and a list of actions performed as a result.
 */
class AuditLog(
    val created_at_unix: Timestamp,
    val reason: String?,
    val actions: List<Action>?,
) {
    /**
     * Data class: actions with equal descriptions, including both null, are equal.
     */
    data class Action(
        val description: String?,
    )
}
