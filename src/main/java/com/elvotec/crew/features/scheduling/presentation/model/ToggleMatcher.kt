/*
 * Parcelable matcher whose transform keeps any Boolean and returns null for other data. It holds
 * no fields, so every instance is equivalent after unparcelling.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class ToggleMatcher : ResultHolder() {
    override fun transform(data: Any): Boolean? = data as? Boolean

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ToggleMatcher> {
        override fun createFromParcel(parcel: Parcel): ToggleMatcher {
            // Discards the one int written by writeToParcel, so reads match writes.
            parcel.readInt()
            return ToggleMatcher()
        }

        override fun newArray(size: Int): Array<ToggleMatcher?> = arrayOfNulls(size)
    }
}
