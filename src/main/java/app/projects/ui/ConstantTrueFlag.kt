/*
 * A parcelable result holder that accepts only Boolean data, returning it unchanged and turning
 * anything else into null; it has no fields, so parceling writes a single marker int.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class ConstantTrueFlag : ResultHolder() {
    override fun transform(data: Any): Boolean? = if (data is Boolean) data else null

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ConstantTrueFlag> {
        override fun createFromParcel(parcel: Parcel): ConstantTrueFlag {
            // The marker int is read and discarded so the parcel position stays in step with what
            // writeToParcel wrote.
            parcel.readInt()
            return ConstantTrueFlag()
        }

        override fun newArray(size: Int): Array<ConstantTrueFlag?> {
            return arrayOfNulls(size)
        }
    }
}
