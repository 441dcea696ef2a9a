/*
 * Parcels a minimal employee view: id, optional photo URL and display name, read back in the same
 * order they are written.
 */
package app.access

import android.os.Parcel
import android.os.Parcelable

data class EmployeeInfoLite(val id: Int, val photoUrl: String?, val displayName: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(photoUrl)
        dest.writeString(displayName)
    }


    companion object CREATOR : Parcelable.Creator<EmployeeInfoLite> {
        /**
         * photoUrl may be null and is read as it stands, while displayName must be present or the
         * !! throws.
         */
        override fun createFromParcel(parcel: Parcel): EmployeeInfoLite {
            return EmployeeInfoLite(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<EmployeeInfoLite?> = arrayOfNulls(size)
    }
}
