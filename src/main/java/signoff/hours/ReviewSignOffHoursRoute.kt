/*
 * Declares a navigation destination with no arguments, serialized under a fixed name rather than
 * its own class name.
 */
package signoff.hours

import app.navigation2.NavRoute
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.features.timesummary.screen.summary.ReviewSignOffHoursRoute")
data object ReviewSignOffHoursRoute : NavRoute
