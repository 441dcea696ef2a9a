/*
 * Bundles a team with its clocked-in count and team size; Team must itself be serializable and
 * parcelable for this class to build.
 */
package app.navigation.action

import android.os.Parcelable
import app.workforce.model2.Team
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elvotec.crew.features.teams.action.TeamActionRequest")
@Parcelize
data class TeamActionRequest(
    val clockedInTotal: Int,
    val teamSize: Int,
    val team: Team
) : Parcelable
