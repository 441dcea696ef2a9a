/*
 * A parcelable result holder that passes Boolean data through and turns other data into null; its
 * parcel holds one int, written as 1, then read back and ignored.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class TrueFlag : ResultHolder() {
    override fun transform(data: Any): Boolean? = if (data is Boolean) data else null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<TrueFlag> {
        override fun createFromParcel(parcel: Parcel): TrueFlag {
            parcel.readInt()
            return TrueFlag()
        }

        override fun newArray(size: Int): Array<TrueFlag?> {
            return arrayOfNulls(size)
        }
    }
}
