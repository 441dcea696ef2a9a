/*
 * Describes navigation to MemberDetailFragment with MemberDetailState.Args built from the
 * organization's id and the chosen employee; nothing else from the organization is passed.
 */
package teammembers

import app.access.EmployeeInfo
import app.access.Organization
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailFragment
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailState

class MemberDetailScreen(
    organization: Organization,
    employeeInfo: EmployeeInfo,
) : FragmentDestination(MemberDetailFragment::class, MemberDetailState.Args(
    orgId = organization.organizationId,
    employeeInfo = employeeInfo
))
