/*
 * Pairs an employee role with the string resource ids for its title and description, and lets it
 * travel as a Parcelable. forRole builds instances for the three invitable roles. equals and
 * hashCode compare all three fields by value, so two instances built for the same role are equal.
 */
package invite

import android.os.Parcel
import android.os.Parcelable
import app.access.Employee
import com.elvotec.crew.R

class RoleContent(
    val role: Employee.EmployeeRole,
    val nameId: Int,
    val descriptionId: Int
) :
    Parcelable {

    /**
     * Reading must follow writeToParcel's order: the role name first, then nameId, then
     * descriptionId.
     */
    class RoleContentCreator : Parcelable.Creator<RoleContent> {
        override fun createFromParcel(parcel: Parcel): RoleContent {
            return RoleContent(
                Employee.EmployeeRole.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoleContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoleContent) return false

        if (role != other.role) return false
        if (nameId != other.nameId) return false
        if (descriptionId != other.descriptionId) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, with a 31 multiplier, so equal instances share
     * a hash.
     */
    override fun hashCode(): Int {
        var result = role.hashCode()
        result = 31 * result + nameId
        result = 31 * result + descriptionId
        return result
    }

    override fun toString(): String {
        return "RoleContent(role=$role, nameId=$nameId, descriptionId=$descriptionId)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The role is stored by name rather than ordinal, so reordering the enum constants does
        // not change what is read back.
        dest.writeString(role.name)
        dest.writeInt(nameId)
        dest.writeInt(descriptionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleContent> =
            RoleContentCreator()

        // Roles without invite content yield null.
        fun forRole(role: Employee.EmployeeRole): RoleContent? {
            return when (role) {
                Employee.EmployeeRole.Worker -> RoleContent(
                    role,
                    R.string.worker_title,
                    R.string.worker_role_description
                )
                Employee.EmployeeRole.Manager -> RoleContent(
                    role,
                    R.string.manager_title,
                    R.string.manager_role_description
                )
                Employee.EmployeeRole.Admin -> RoleContent(
                    role,
                    R.string.role_title_administrator,
                    R.string.role_description_administrator
                )
                else -> null
            }
        }
    }
}
