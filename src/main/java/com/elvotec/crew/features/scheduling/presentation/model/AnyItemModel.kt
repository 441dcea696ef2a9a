/*
 * Parcelable result holder that keeps data only when it is a TimeCardWorkerSignOff; transform
 * yields null for anything else.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.timecard7.TimeCardWorkerSignOff

class AnyItemModel(): ResultHolder() {
    companion object CREATOR: Parcelable.Creator<AnyItemModel> {

        /**
         * Consumes the single placeholder int that writeToParcel writes, keeping the parcel
         * position in step.
         */
        override fun createFromParcel(parcel: Parcel) = AnyItemModel().apply { parcel.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<AnyItemModel>(size)
    }

    override fun transform(data: Any): TimeCardWorkerSignOff?
        = data as? TimeCardWorkerSignOff

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(1)
        }
    }
}
