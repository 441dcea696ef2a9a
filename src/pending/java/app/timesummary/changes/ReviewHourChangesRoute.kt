/*
 * Serializable navigation route carrying a request id and a flag for requested changes.
 */
package app.timesummary.changes

import app.navigation2.Route
import kotlinx.serialization.Serializable

@Serializable
internal data class ReviewHourChangesRoute(
    val requestId: String,
    val hasRequestedChanges: Boolean,
) : Route
