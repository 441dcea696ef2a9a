/*
 * Parcelable result key that accepts any List and returns null for other data. value plays no part
 * in transform and is only carried through the parcel.
 */
package app.projects.ui

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class ListKey(val value: Int) : ResultHolder() {
    override fun transform(data: Any): List<*>? = data as? List<*>

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<ListKey> {
        override fun createFromParcel(parcel: Parcel): ListKey {
            return ListKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ListKey?> {
            return arrayOfNulls(size)
        }
    }
}
