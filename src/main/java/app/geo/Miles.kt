/*
 * Wraps a distance in miles as an inline Parcelable whose parcel form is a single double, which
 * CREATOR reads back in the same order.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Miles(val value: Double) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeDouble(value)

    companion object CREATOR : Parcelable.Creator<Miles> {
        override fun createFromParcel(source: Parcel) = Miles(source.readDouble())
        override fun newArray(size: Int): Array<Miles?> = arrayOfNulls(size)
    }
}
