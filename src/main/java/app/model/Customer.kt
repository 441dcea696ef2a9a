/*
 * Makes a customer Parcelable. The companion object is itself named CREATOR, so it is the static
 * creator field Android looks up, and the private Parcel constructor can be reached only through
 * it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class Customer(val id: Int, val orgId: Int, val name: String) : Parcelable {
    /**
     * Reads id, orgId and name in the order writeToParcel writes them. The !! on name throws if
     * the string read is null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        orgId = parcel.readInt(),
        name = parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(orgId)
        dest.writeString(name)
    }
}
