/*
 * Groups a user id, organisation id and time zone into one value.
 */
package session

import java.time.ZoneId

data class ActiveUserSession(
    val userId: Int,
    val orgId: Int,
    val timezone: ZoneId
)
