/*
 * Carries one employee's details, paid-breaks flag, last clock-out and several role and invitation
 * flags across a Parcel. Fields are written and read in one fixed order, with PersonalDetails
 * inline, booleans as ints and the clock-out date and time zone as nullable Serializables.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

data class EmployeeInfo(
    val id: Int,
    val personalDetails: PersonalDetails,
    val areBreaksPaid: Boolean,
    val lastClockedOutDate: Date?,
    val lastClockedOutTimeZone: TimeZone?,
    val isMyWorker: Boolean,
    val isPendingLogin: Boolean,
    val isInvitationSent: Boolean,
    val isTimeApproverForWorker: Boolean
) : Parcelable {
    /**
     * Derived from the time zone at construction and never parceled, so a copy read from a Parcel
     * rebuilds it; null when no time zone is set.
     */
    private val zoneId = lastClockedOutTimeZone?.let { ZoneId.of(it.id) }

    private val lastClockedOutInstant = lastClockedOutDate?.toInstant()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        personalDetails.writeToParcel(dest, flags)
        // Booleans go out as 1 or 0 and are read back as != 0, so any non-zero int counts as true.
        dest.writeInt(if (areBreaksPaid) 1 else 0)
        dest.writeSerializable(lastClockedOutDate)
        dest.writeSerializable(lastClockedOutTimeZone)
        dest.writeInt(if (isMyWorker) 1 else 0)
        dest.writeInt(if (isPendingLogin) 1 else 0)
        dest.writeInt(if (isInvitationSent) 1 else 0)
        dest.writeInt(if (isTimeApproverForWorker) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EmployeeInfo> {
        override fun createFromParcel(parcel: Parcel): EmployeeInfo {
            return EmployeeInfo(
                parcel.readInt(),
                PersonalDetails.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as TimeZone?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EmployeeInfo?> = arrayOfNulls(size)
    }
}
