/*
 * Filters result data down to LabelChange events for one label id. That id is its only state, and
 * it crosses a parcel as a single int.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.Label

class LabelChangeMatcher(
    private val labelId: Int
) : ResultHolder() {
    /**
     * Passes data only if it is a LabelChange with the same labelId, else null; with labelId 5,
     * Deleted(5) passes, while Updated for a label whose id is 7 yields null.
     */
    override fun transform(data: Any): LabelChange? = data.takeIf {
        it is LabelChange && it.labelId == labelId
    } as? LabelChange

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(labelId)
    }

    sealed class LabelChange {
        abstract val labelId: Int

        data class Updated(val label: Label) : LabelChange() {
            /**
             * Derived from the wrapped label so both subclasses match on one field.
             */
            override val labelId: Int
                get() = label.id
        }

        data class Deleted(override val labelId: Int) : LabelChange()
    }

    companion object CREATOR : Parcelable.Creator<LabelChangeMatcher> {
        override fun createFromParcel(parcel: Parcel): LabelChangeMatcher {
            return LabelChangeMatcher(parcel.readInt())
        }

        override fun newArray(size: Int): Array<LabelChangeMatcher?> = arrayOfNulls(size)
    }
}
