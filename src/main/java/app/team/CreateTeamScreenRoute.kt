/*
 * Serializable, argument-free object key for the team-creation action route.
 */
package app.team

import app.navigation.action.ActionRoute
import kotlinx.serialization.Serializable

@Serializable
data object CreateTeamScreenRoute : ActionRoute
