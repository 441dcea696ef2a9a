/*
 * Holds a timezone and one end timestamp for a bulk clock-out.
 */
package app.teams.bulk

data class ApiTeamBulkClockOut(
    val timezone: String,
    val end_dt_unix: Long
)
