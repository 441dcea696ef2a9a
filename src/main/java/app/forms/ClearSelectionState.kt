/*
 * Lets through only SelectionState values, such as ClearedSelection, and turns any other result
 * into null. It carries no fields of its own.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class ClearSelectionState : ResultHolder() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The value carries nothing. createFromParcel reads and discards one int, so the write and
        // the read must stay paired.
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    override fun transform(data: Any) = data as? SelectionState

    sealed class SelectionState {
        object ClearedSelection : SelectionState()
    }

    companion object CREATOR : Parcelable.Creator<ClearSelectionState> {
        override fun createFromParcel(source: Parcel) = ClearSelectionState().apply {
            source.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<ClearSelectionState?>(size)
    }
}
