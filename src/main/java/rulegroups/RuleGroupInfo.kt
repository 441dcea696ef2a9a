/*
 * Summarises a rule group (id, name, default flag, employee count) so it can be passed between
 * Android components as a Parcelable. Equality and hashCode use only id, so instances with the
 * same id but different names or counts are equal.
 */
package rulegroups

import android.os.Parcel
import android.os.Parcelable

class RuleGroupInfo(
    val id: Int,
    val name: String,
    val isOrganizationDefault: Boolean,
    val employeeCount: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as RuleGroupInfo

        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * The write order must match the read order in createFromParcel. The Boolean is stored as an
     * Int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeInt(if (this.isOrganizationDefault) 1 else 0)
        dest.writeInt(this.employeeCount)
    }

    override fun toString(): String {
        return "RuleGroupInfo(id=$id, name=$name, isOrganizationDefault=$isOrganizationDefault, employeeCount=$employeeCount)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuleGroupInfo> = RuleGroupInfoCreator()
    }

    class RuleGroupInfoCreator : Parcelable.Creator<RuleGroupInfo> {
        /**
         * A null name read from the parcel throws NullPointerException at the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): RuleGroupInfo = RuleGroupInfo(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<RuleGroupInfo>(size)
    }
}
