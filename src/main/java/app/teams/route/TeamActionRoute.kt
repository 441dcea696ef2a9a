/*
 * Carries the arguments of a team action screen as a navigation route that kotlinx.serialization
 * can encode and a Bundle can hold as a Parcelable.
 */
package app.teams.route

import android.os.Parcelable
import app.navigation.action.ActionRoute
import app.teams.action.ActionType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the encoded type name fixed even if the class is moved or
 * renamed.
 */
@Serializable
@SerialName("com.elvotec.crew.features.teams.action.confirm.TeamActionRoute")
@Parcelize
data class TeamActionRoute(
    val type: ActionType,
    val isRoot: Boolean = false,
    val selectedMemberIds: List<Int> = emptyList(),
    // Defaults to true when any members are preselected
    val selectTeam: Boolean = selectedMemberIds.isNotEmpty()
) : Parcelable, ActionRoute
