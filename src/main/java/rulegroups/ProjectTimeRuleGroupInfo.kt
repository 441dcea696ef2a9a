/*
 * Carries a project time rule group's id, name, default flag and employee count through a Parcel.
 * Identity is defined by the id alone, so two infos with the same id compare equal even when their
 * other fields differ.
 */
package rulegroups

import android.os.Parcel
import android.os.Parcelable

data class ProjectTimeRuleGroupInfo(
    val id: Int,
    val name: String,
    val isOrganizationDefault: Boolean,
    val employeeCount: Int) : Parcelable {

    override fun describeContents() = 0

    /**
     * Written in the order the creator reads it back; the flag goes out as a 1/0 int, and the name
     * is read back with !! because it is always written from a non-null String.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(name)
        p.writeInt(if (isOrganizationDefault) 1 else 0)
        p.writeInt(employeeCount)
    }

    // Two infos are equal when their ids match.
    override fun equals(other: Any?) = this === other ||
            ProjectTimeRuleGroupInfo::class.java == other?.javaClass &&
            id == (other as ProjectTimeRuleGroupInfo).id

    /**
     * Hashing by id matches equals, which ignores every other field; e.g. two infos with id 7 but
     * different names compare equal and land in the same hash bucket.
     */
    override fun hashCode() = id

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProjectTimeRuleGroupInfo> = ProjectTimeRuleGroupInfoCreator()
    }

    class ProjectTimeRuleGroupInfoCreator: Parcelable.Creator<ProjectTimeRuleGroupInfo> {
        override fun createFromParcel(parcel: Parcel) = ProjectTimeRuleGroupInfo(
            id = parcel.readInt(),
            name = parcel.readString()!!,
            isOrganizationDefault = parcel.readInt() != 0,
            employeeCount = parcel.readInt())
        override fun newArray(size: Int) = arrayOfNulls<ProjectTimeRuleGroupInfo?>(size)
    }
}
