/*
 * A parcelable ResultHolder that carries one selection id and reads a returned result as a set of
 * ints.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class SelectionIdParcelable(val selectionId: Int) : ResultHolder() {
    /**
     * Yields null when data is not a Set.
     */
    override fun transform(data: Any) =
        data as? Set<Int>

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only selectionId is written, and createFromParcel reads it back as the single int.
        dest.writeInt(selectionId)
    }

    companion object CREATOR : Parcelable.Creator<SelectionIdParcelable> {
        override fun createFromParcel(parcel: Parcel) =
            SelectionIdParcelable(parcel.readInt())

        override fun newArray(size: Int) =
            arrayOfNulls<SelectionIdParcelable>(size)
    }
}
