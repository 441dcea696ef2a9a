package app.timesummary.changes

import app.navigation2.NavRoute
import kotlinx.serialization.Serializable

/**
 * The review of the hour changes made to the cards of the sign-off request.
 */
@Serializable
data class ReviewChangesRoute(
    val requestId: String,
    val hasRequestedChanges: Boolean,
) : NavRoute
