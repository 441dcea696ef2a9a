/*
 * Holds the screen state for editing a team member's job information. The organization, time zone
 * and approver mode are persisted, while PendingChanges keeps the edits next to the original
 * TeamMember. Most derived properties return the pending value when one is set and otherwise fall
 * back to the member's stored job information, giving callers one merged view. The secondary
 * constructor builds the first state from parcelable Args.
 */
package com.elvotec.crew.organization.presentation.manageteam.jobinformation

import android.os.Parcelable
import app.access.Employee
import app.access.EmployeeInfo
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.PersistState as Persisted
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.model.TeamMember
import app.viewmodel2.UiState
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

data class MemberJobInformationState(
        @Persisted val orgId: Int,
        @Persisted val timeZone: TimeZone = TimeZone.getDefault(),
        @Persisted val mode: ApproverMode? = null,
        val pendingChanges: PendingChanges,
        val datePickerMode: DatePickerMode = DatePickerMode.START_DATE,
        val updateTeamMemberRequest: StatefulModel<*> = EmptyItemModel,
        val timeApproversRequest: StatefulModel<*> = EmptyItemModel
) : UiState {
    /**
     * A null pending set means the approvers were not touched, but an empty set counts as an edit
     * and hides the stored approvers.
     */
    val additionalTimeApprovers: Set<EmployeeInfo>
        get() = pendingChanges.additionalTimeApprovers ?: pendingChanges.teamMember.jobInformation.additionalTimeApprovers

    val assignedTimeApprover: EmployeeInfo?
        get() = pendingChanges.assignedTimeApprover ?: pendingChanges.teamMember.jobInformation.assignedTimeApprover

    /**
     * There is no fallback here because the constructor seeds the pending end date from the
     * member, so null means the end date was cleared.
     */
    val endDate: Date?
        get() = pendingChanges.endDate

    // Midnight on the Saturday of the current week, twenty years from now
    val maxSelectableDate: Date
        get() = Calendar.getInstance().apply {
            this[Calendar.HOUR_OF_DAY] = 0
            this[Calendar.MINUTE] = 0
            this[Calendar.SECOND] = 0
            this[Calendar.MILLISECOND] = 0
            add(Calendar.YEAR, 20)
            this[Calendar.DAY_OF_WEEK] = Calendar.SATURDAY
        }.run { time }

    val role: Employee.EmployeeRole
        get() = pendingChanges.role ?: pendingChanges.teamMember.jobInformation.role

    val startDate: Date
        get() = pendingChanges.startDate ?: pendingChanges.teamMember.jobInformation.startDate

    val teamMember: TeamMember
        get() = pendingChanges.teamMember

    val jobTitle: String?
      get() = pendingChanges.jobTitle ?: pendingChanges.teamMember.jobInformation.title

    enum class ApproverMode {
        AssignedApprover,
        AdditionalApprover
    }

    /**
     * Role, job title and start date start as null, meaning unedited.
     */
    constructor(args: Args) : this(
        orgId = args.orgId,
        timeZone = args.timeZone,
        pendingChanges = PendingChanges(args.teamMember, args.teamMember.jobInformation.assignedTimeApprover, null, null, null, args.teamMember.jobInformation.endDate)
    )

    enum class DatePickerMode {
        START_DATE,
        END_DATE
    }

    @Parcelize
    data class Args(
            val orgId: Int,
            val timeZone: TimeZone,
            val teamMember: TeamMember
    ) : Parcelable

    @Parcelize
    data class PendingChanges(
            val teamMember: TeamMember,
            val assignedTimeApprover: EmployeeInfo?,
            val role: Employee.EmployeeRole? = null,
            val jobTitle: String? = null,
            val startDate: Date? = null,
            val endDate: Date? = null,
            val additionalTimeApprovers: Set<EmployeeInfo>? = null
    ) : Parcelable {
        /**
         * Role, job title, start date and additional approvers count as changed whenever they are
         * non-null, even if they equal the stored value. End date and assigned approver are seeded
         * from the member, so they are compared instead. Setting the end date back to its original
         * value therefore reports no change.
         */
        fun hasChanges(): Boolean {
            return role != null || jobTitle != null || startDate != null || endDate != teamMember.jobInformation.endDate || assignedTimeApprover != teamMember.jobInformation.assignedTimeApprover || additionalTimeApprovers != null
        }
    }
}
