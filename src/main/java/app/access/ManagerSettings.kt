package app.access

import android.os.Parcel
import android.os.Parcelable

data class ManagerSettings(
    /**
     * Access to other employees' time cards
     */
    val timeCardAccess: ProjectAccessSelector,

    /**
     * Can edit another employees time card
     */
    val editOtherTimeCard: ProjectAccessToggle,

    /**
     * Controls which projects a manager can access
     */
    val projectAccess: ProjectAccessLevel,

    /**
     * Controls whether a manager can
     * view, manage, etc hours/minutes for projectAccess
     */
    val projectAccessPermission: ProjectHoursAccess,

    /**
     * Access to time off
     */
    val timeOffAccess: AccessLevel,

    /**
     * Can edit another employees time off
     */
    val editOtherTimeOff: ProjectAccessState
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ManagerSettings> {
        override fun createFromParcel(parcel: Parcel): ManagerSettings {
            // Enums are read by name in the order they are written. valueOf throws
            // IllegalArgumentException for a name no constant has, so renaming a constant breaks
            // parcels written under the old name; !! throws on a null string.
            return ManagerSettings(
                ProjectAccessSelector.valueOf(parcel.readString()!!),
                ProjectAccessToggle.valueOf(parcel.readString()!!),
                ProjectAccessLevel.valueOf(parcel.readString()!!),
                ProjectHoursAccess.valueOf(parcel.readString()!!),
                AccessLevel.valueOf(parcel.readString()!!),
                ProjectAccessState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ManagerSettings?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Names, not ordinals, are written, so reordering enum constants does not change what is read
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeCardAccess.name)
        parcel.writeString(editOtherTimeCard.name)
        parcel.writeString(projectAccess.name)
        parcel.writeString(projectAccessPermission.name)
        parcel.writeString(timeOffAccess.name)
        parcel.writeString(editOtherTimeOff.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
