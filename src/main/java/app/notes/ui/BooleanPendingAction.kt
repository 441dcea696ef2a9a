/*
 * Result holder that accepts only Boolean results and can cross a Parcel; it has no fields, so its
 * parcel form is one marker int.
 */
package app.notes.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class BooleanPendingAction : ResultHolder() {

    override fun transform(data: Any): Boolean? {
        // Any other type maps to null, e.g. a String result gives null.
        return if (data is Boolean) {
            data
        } else {
            null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A placeholder int is written so that createFromParcel has one to read; the write and the
        // read must stay paired.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BooleanPendingAction> {
            override fun createFromParcel(parcel: Parcel): BooleanPendingAction {
                parcel.readInt()
                return BooleanPendingAction()
            }
            override fun newArray(size: Int): Array<BooleanPendingAction?> = arrayOfNulls(size)
        }
    }
}
