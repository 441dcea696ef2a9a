/*
 * Describes navigation to TeamMembersFragment, passing only the organization's id as its argument.
 */
package teammembers

import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.manageteam.TeamMembersFragment

class TeamMembersScreen(
    organization: Organization,
) : FragmentDestination(TeamMembersFragment::class, organization.organizationId)
