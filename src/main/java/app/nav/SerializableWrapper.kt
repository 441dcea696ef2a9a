/*
 * Lets any Serializable value travel where a Parcelable is needed, as BottomNavTab.Tasks expects
 * for its Date argument.
 */
package app.nav

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SerializableWrapper(
    val value: Serializable,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored with Java serialization; createFromParcel restores it with readSerializable in
        // the same order.
        parcel.writeSerializable(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SerializableWrapper> {
        override fun createFromParcel(source: Parcel): SerializableWrapper {
            return SerializableWrapper(source.readSerializable())
        }

        override fun newArray(size: Int): Array<SerializableWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
