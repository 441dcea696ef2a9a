/*
 * Describes navigation to the same pay and overtime rule form as PayOtRuleRemunerationScreen, with
 * the same organization and member arguments, but in Unchanged mode, so no remuneration is passed
 * in.
 */
package teammembers

import app.access.Organization
import app.model.TeamMember
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormFragment
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState

class PayOtRuleTeamMemberScreen(
    organization: Organization,
    teamMember: TeamMember,
) : FragmentDestination(PayOTRuleFormFragment::class, PayOTRuleFormState.Args(
    orgId = organization.organizationId,
    employeeId = teamMember.memberId,
    timeZone = organization.timeZone,
    mode = PayOTRuleFormState.Mode.Unchanged,
))
