/*
 * Parcels an id plus personal details, nesting the details as a full Parcelable.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class EmployeeDetails(val id: Int, val personalDetails: PersonalDetails) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // writeParcelable records the class name before the fields, which is why the reader passes
        // a class loader; a null read back fails the !!.
        dest.writeParcelable(personalDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<EmployeeDetails> {
        override fun createFromParcel(parcel: Parcel): EmployeeDetails {
            return EmployeeDetails(
                parcel.readInt(),
                parcel.readParcelable(EmployeeDetails::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<EmployeeDetails?> = arrayOfNulls(size)
    }
}
