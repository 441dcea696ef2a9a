package app.navigation.action

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned, so moving the class keeps encoded routes decodable. Example: teamSize
 * 12 and clockedInTotal 5 give notClockedInTotal 7.
 */
@Serializable
@SerialName("com.elvotec.crew.features.teams.action.ActionPickerRoute")
@Parcelize
data class ActionPickerRoute(
    val clockedInTotal: Int,
    val teamSize: Int,
) : ActionRoute, Parcelable {

    // Derived from the constructor values; serialized only when it differs, never parcelled.
    @IgnoredOnParcel
    val notClockedInTotal: Int = teamSize - clockedInTotal
}
