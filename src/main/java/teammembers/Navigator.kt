package teammembers

import app.access.Organization
import app.model.Remuneration
import app.model.TeamMember

/**
 * Where a team member's detail screen goes: back with its result, the member's profile and a pay rule.
 */
interface Navigator : app.navigation.Navigator {
    fun openTeamMember(organization: Organization, teamMember: TeamMember)

    fun openRemuneration(organization: Organization, teamMember: TeamMember, remuneration: Remuneration)
}
