package app.teams.action

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * A collective type for all sort of actions users are able to perform on timecard.
 */
@Serializable
enum class ActionType : Parcelable {
    /**
     * Indicates clocking in.
     */
    ClockIn,
    /**
     * Indicates clocking out.
     */
    ClockOut,
    /**
     * Indicates adding a break.
     */
    AddBreak,
    /**
     * Indicates switching a cost allocation.
     */
    SwitchObroNix;

    /**
     * Nothing here holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant's name is what gets written, so renaming a constant stops parcels written
        // under the old name from being read back.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionType> {
            override fun createFromParcel(parcel: Parcel): ActionType {
                // valueOf throws on an unknown name, and a null string fails at the !!.
                return ActionType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ActionType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
