/*
 * Stateless SetDataModel variant that keeps any Set result and rejects other data through the
 * inherited transform.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable

internal class DefaultSetModel(): SetDataModel() {
    companion object CREATOR: Parcelable.Creator<DefaultSetModel> {
        /**
         * Reads the placeholder int that writeToParcel writes, so reading and writing stay
         * symmetric.
         */
        override fun createFromParcel(parcel: Parcel) = DefaultSetModel().apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<DefaultSetModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)
        }
    }
}
