/*
 * Matches Result data for one org and carries a multi-select flag. Both values are parcelled as
 * two ints, in a fixed order.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder

class OrgSelection(val orgId: Int, val multiSelect: Boolean) : ResultHolder() {
    /**
     * Only orgId decides a match; multiSelect plays no part, and any other type yields null.
     */
    override fun transform(data: Any): Result? = data.takeIf {
        it is Result && it.orgId == orgId
    } as? Result

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(orgId)
            // The flag is stored as 1 or 0 and decoded as "not zero".
            writeInt(if (multiSelect) 1 else 0)
        }
    }

    data class Result(
        val orgId: Int,
        val selectionIds: Set<*>
    )

    companion object CREATOR : Parcelable.Creator<OrgSelection> {
        override fun createFromParcel(parcel: Parcel): OrgSelection {
            // Reads must follow the write order, orgId first and then the flag.
            return OrgSelection(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OrgSelection?> = arrayOfNulls(size)
    }
}
