/*
 * Serializable route object that identifies the sign-off hours nested graph.
 */
package core.di

import app.navigation2.NavRoute
import kotlinx.serialization.Serializable

@Serializable
data object SignOffHoursGraphRoute: NavRoute
