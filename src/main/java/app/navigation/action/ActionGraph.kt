/*
 * Singleton action route, serialized under the fixed SerialName shown.
 */
package app.navigation.action

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.features.teams.action.ActionGraph")
object ActionGraph : ActionRoute
