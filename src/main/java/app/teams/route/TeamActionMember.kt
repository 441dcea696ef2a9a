/*
 * A member picked for a bulk action, with an optional time card id, both parcelable and
 * serializable under a fixed serial name.
 */
package app.teams.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("com.elvotec.crew.features.teams.action.confirm.TeamActionMember")
data class TeamActionMember(
    val id: Int,
    val name: String,
    val timeCardId: Int? = null,
) : Parcelable
