/*
 * Describes navigation to the pay and overtime rule form for one team member, prefilled from an
 * existing remuneration.
 */
package teammembers

import app.access.Organization
import app.model.Remuneration
import app.model.TeamMember
import app.auth.model.FragmentDestination
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormFragment
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState

/**
 * RemunerationMode carries the given remuneration into the form; the organization supplies both
 * the id and the time zone, and the team member supplies the employee id.
 */
class PayOtRuleRemunerationScreen(
    organization: Organization,
    teamMember: TeamMember,
    remuneration: Remuneration,
) : FragmentDestination(PayOTRuleFormFragment::class, PayOTRuleFormState.Args(
    orgId = organization.organizationId,
    employeeId = teamMember.memberId,
    timeZone = organization.timeZone,
    mode = PayOTRuleFormState.Mode.RemunerationMode(remuneration = remuneration),
))
