/*
 * Wraps a distance in meters as an inline Parcelable whose parcel form is one double, converts it
 * to Miles, and builds Meters from a Long.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable

@JvmInline
value class Meters(val value: Double) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeDouble(value)
    /**
     * Example: 1609.344 meters times 0.000621371192 gives about 1.0 mile.
     */
    fun toMiles() = Miles(value * .000621371192)

    companion object CREATOR : Parcelable.Creator<Meters> {
        override fun createFromParcel(source: Parcel) = Meters(source.readDouble())
        override fun newArray(size: Int): Array<Meters?> = arrayOfNulls(size)
    }
}

val Long.meters get() = Meters(toDouble())
