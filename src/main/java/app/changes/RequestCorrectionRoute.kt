/*
 * Serializable route value carrying only the request id it targets.
 */
package app.changes

import app.navigation2.NavRoute as ObroNixEpoxyModel
import kotlinx.serialization.Serializable

@Serializable
class RequestCorrectionRoute(
    val requestId: String
) : ObroNixEpoxyModel
