/*
 * Carries an organisation's id and name across Android Parcels: it writes the Int id and then the
 * String name, and reads them back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class OrgSummary(
    val orgId: Int,
    val name: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orgId)
        dest.writeString(name)
    }

    class OrgSummaryCreator : Parcelable.Creator<OrgSummary>{

        override fun createFromParcel(parcel: Parcel): OrgSummary {
            // Throws on a null name, because name is non-nullable.
            return OrgSummary(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrgSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrgSummary> = OrgSummaryCreator()
    }
}
