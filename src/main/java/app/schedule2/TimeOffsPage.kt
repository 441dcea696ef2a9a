/*
 * Holds one page of leave requests with its organisation id, filters and pagination; source
 * returns pagination.
 */
package app.schedule2

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class TimeOffsPage(
    val data: List<LeaveRequest>,
    val orgId: Int,
    val filters: List<TimeOffFilter>,
    val pagination: LoadProgress
): StateHolder() {
    override val source get() = pagination
}
