package teammembers

import app.access.EmployeeInfo
import app.access.Organization
import app.forms.MarkerState
import app.model.Remuneration
import app.model.TeamMember

/**
 * Where a team member's detail screen goes: back with its result, the member's profile and a pay
 * rule, and the approver picker of the job information tab.
 */
interface Navigator : app.navigation.Navigator {
    fun openTeamMember(organization: Organization, teamMember: TeamMember)

    fun openRemuneration(organization: Organization, teamMember: TeamMember, remuneration: Remuneration)

    fun openApproverPicker(orgId: Int, options: Set<Int>, initialSelected: Set<EmployeeInfo>, canBeSelected: Boolean, filter: MarkerState)
}
