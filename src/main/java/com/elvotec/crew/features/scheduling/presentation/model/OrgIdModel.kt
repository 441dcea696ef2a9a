/*
 * Parcelable result holder that keeps a Task only if its orgId matches the stored one; anything
 * else yields null.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import recurrence.Task

internal class OrgIdModel(
    private val orgId: Int
): ResultHolder() {
    companion object CREATOR: Parcelable.Creator<OrgIdModel> {
        /**
         * Only the org id is parcelled, so it is read straight back.
         */
        override fun createFromParcel(parcel: Parcel) = OrgIdModel(parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<OrgIdModel>(size)
    }

    override fun transform(data: Any) = (data as? Task)?.takeIf {
        it.orgId == orgId
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orgId)
    }
}
