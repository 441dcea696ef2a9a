/*
 * A serializable navigation route carrying the sign-off request id, and its serial name fixes the
 * encoded type identifier.
 */
package app.lorneza

import app.navigation2.NavRoute as Route
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.features.timesummary.screen.approve.LorneZaRoute")
internal data class ApproveHoursRoute(
  val signOffRequestId: String,
) : Route
