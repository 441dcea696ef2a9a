/*
 * Holds project search settings and keeps only WorkSiteProject results whose work site's orgId
 * matches typeId. The fields go into the parcel in declaration order, with booleans written as 1
 * or 0. The excluded id set is written as a count followed by each id. createFromParcel reads
 * everything back in exactly that order.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.WorkSiteProject

class ProjectSearchParams(
    val typeId: Int,
    val includeArchived: Boolean = false,
    val query: String = "",
    val searchOnEmpty: Boolean = true,
    val excludedProjIds: Set<Int> = emptySet()
) : ResultHolder() {

    /**
     * Accepts only a WorkSiteProject whose work site is in the organization typeId; anything else
     * yields null.
     */
    override fun transform(data: Any): WorkSiteProject? =
        when {
            data !is WorkSiteProject || data.workSite.orgId != typeId -> null
            else -> data
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(typeId)
        dest.writeInt(if (includeArchived) 1 else 0)
        dest.writeString(query)
        dest.writeInt(if (searchOnEmpty) 1 else 0)
        // The size prefix tells createFromParcel how many ids follow; for example, {4, 9} is
        // written as 2, 4, 9.
        dest.writeInt(excludedProjIds.size)
        excludedProjIds.forEach { dest.writeInt(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProjectSearchParams> {
        /**
         * excludedProjIds is rebuilt as a mutable set holding the ids in the order they were read.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProjectSearchParams(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                mutableSetOf<Int>().also { myNameExclArr ->
                    parcel.readInt().let { siz ->
                        repeat(siz) { myNameExclArr.add(parcel.readInt()) }
                    }
                }
            )

        override fun newArray(size: Int): Array<ProjectSearchParams?> = arrayOfNulls(size)
    }
}
