/*
 * SetDataModel subclass with no fields whose parcel form is one int, so any instance is equivalent
 * to any other after unparcelling.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable

class NoOpParcelable : SetDataModel() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NoOpParcelable> {
        override fun createFromParcel(parcel: Parcel): NoOpParcelable {
            // Discards the int from writeToParcel so reads and writes stay paired.
            parcel.readInt()
            return NoOpParcelable()
        }

        override fun newArray(size: Int): Array<NoOpParcelable?> = arrayOfNulls(size)
    }
}
