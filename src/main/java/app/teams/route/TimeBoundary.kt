/*
 * Start or end of a time range, either possibly unset, also usable as an ActionIntent.
 */
package app.teams.route

import java.time.LocalDateTime

sealed interface TimeBoundary {
    data class StartTime(val time: LocalDateTime?) : ActionIntent, TimeBoundary
    data class EndTime(val time: LocalDateTime?) : ActionIntent, TimeBoundary
}
