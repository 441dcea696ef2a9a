/*
 * Picks a Label out of arbitrary result data when its orgId equals the stored labelId, and returns
 * null otherwise. The stored int is its only state and travels as one parcel int.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.Label

class LabelIdMatcher(
    val labelId: Int
) : ResultHolder() {
    override fun transform(data: Any): Label? = data.takeIf {
        it is Label && it.orgId == labelId
    } as? Label

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelId)
    }

    companion object CREATOR : Parcelable.Creator<LabelIdMatcher> {
        override fun createFromParcel(parcel: Parcel): LabelIdMatcher {
            // Reads the same single int that writeToParcel wrote.
            return LabelIdMatcher(parcel.readInt())
        }

        override fun newArray(size: Int): Array<LabelIdMatcher?> = arrayOfNulls(size)
    }
}
