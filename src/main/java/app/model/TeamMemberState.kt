/*
 * Represents distinct states for a team member: a fully loaded member with an invitation flag, or
 * partial sets of job, contact or role fields. Because the class is sealed, a when over these four
 * subclasses can be exhaustive.
 */
package app.model

import app.access.Employee
import app.access.EmployeeInfo
import app.access.ManagerSettings
import java.util.Date

sealed class TeamMemberState {
    class TeamMemberLoaded(val teamMember: TeamMember, val isInvited: Boolean) : TeamMemberState()
    /**
     * Every field here is nullable, unlike TeamMember.JobInformation, so incomplete job details
     * can be held.
     */
    class JobInformationState(val role: Employee.EmployeeRole?,
                              val title: String?,
                              val startDate: Date?,
                              val endDate: Date?,
                              val assignedTimeApprover: EmployeeInfo?,
                              val additionalTimeApprovers: Set<EmployeeInfo>?) : TeamMemberState()
    class ContactState(val primary: String?,
                       val secondary: String?,
                       val tertiary: String?) : TeamMemberState()
    class RoleState(val orgId: Int?,
                    val role: Employee.EmployeeRole,
                    val managerSettings: ManagerSettings?) : TeamMemberState()
}
