/*
 * Holds what is entered for one invitation (role, contact fields, time tracking, approver,
 * overtime and meal break settings) and carries it between Android components as a Parcelable. The
 * secondary constructor fills in defaults from the inviting employee. writeToParcel and
 * InvitationContentCreator must handle the same fields in the same order.
 */
package invite

import android.os.Parcel
import android.os.Parcelable
import app.access.Employee
import app.access.EmployeeInfo
import app.forms.ExemptionStatus
import app.forms.PayType
import app.model.OvertimeRule

data class InvitationContent(
    val roleContent: RoleContent,
    val firstLastName: String = "",
    val email: String = "",
    val mobile: String = "",
    val isTimeTrackingEnabled: Boolean = true,
    val timeApprover: EmployeeInfo? = null,
    val overtimeStatusOption: ExemptionStatus = ExemptionStatus.Exempt,
    val overtimeRule: OvertimeRule? = null,
    val mealBreakPolicyOption: PayType = PayType.Unpaid,
) : Parcelable {

    // Workers and managers are non-exempt by default; the meal break policy follows the sender's organization.
    constructor(roleContent: RoleContent, inviteSender: Employee) : this(
        roleContent,
        timeApprover = inviteSender.info,
        overtimeStatusOption = when (roleContent.role) {
            // For example, a Worker role yields NonExempt, while any role not listed here, such as
            // Admin, keeps Exempt.
            Employee.EmployeeRole.Worker, Employee.EmployeeRole.Manager -> ExemptionStatus.NonExempt
            else -> ExemptionStatus.Exempt
        },
        mealBreakPolicyOption = (if (inviteSender.organization.areBreaksPaid) {
            PayType.Paid
        } else PayType.Unpaid)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationContent> =
            InvitationContentCreator()
    }

    val role: Employee.EmployeeRole
        get() = roleContent.role

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the format: createFromParcel reads the role content, three strings, the
     * flag, approver, status, rule and pay type in exactly this sequence. Adding or moving a field
     * means changing both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        roleContent.writeToParcel(dest, flags)
        dest.writeString(firstLastName)
        dest.writeString(email)
        dest.writeString(mobile)
        dest.writeInt(if (isTimeTrackingEnabled) 1 else 0)
        dest.writeParcelable(timeApprover, flags)
        // Enums are stored by name, so renaming a constant makes valueOf throw
        // IllegalArgumentException on parcels written with the old name.
        dest.writeString(overtimeStatusOption.name)
        dest.writeParcelable(overtimeRule, flags)
        dest.writeString(mealBreakPolicyOption.name)
    }

    class InvitationContentCreator : Parcelable.Creator<InvitationContent> {
        override fun createFromParcel(parcel: Parcel): InvitationContent {
            return InvitationContent(
                RoleContent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readParcelable<EmployeeInfo>(InvitationContent::class.java.classLoader),
                ExemptionStatus.valueOf(parcel.readString()!!),
                parcel.readParcelable<OvertimeRule>(InvitationContent::class.java.classLoader),
                PayType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<InvitationContent?> {
            return arrayOfNulls(size)
        }
    }
}
