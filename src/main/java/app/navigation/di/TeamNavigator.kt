/*
 * Implements the team members Navigator by turning each open request into a navigateTo on navBus,
 * pairing a screen with a pending marker. The team member screen carries ChoiceFirst and the
 * remuneration screen ChoiceSecond.
 */
package app.navigation.di

import app.access.EmployeeInfo
import app.access.Organization
import app.forms.Choice
import app.forms.MarkerState
import app.forms.TimeApproverSelectionAction
import app.model.Remuneration
import app.model.TeamMember
import teammembers.Navigator
import teammembers.PayOtRuleRemunerationScreen
import teammembers.PayOtRuleTeamMemberScreen

internal class TeamNavigator(private val navBus: NavView) : NavigatorBase(), Navigator {
    override val navigator: NavView
        get() = navBus

    override fun openTeamMember(organization: Organization, teamMember: TeamMember) {
        navigateTo(
            destination = PayOtRuleTeamMemberScreen(organization, teamMember),
            arguments = Choice.ChoiceFirst
        )
    }

    override fun openRemuneration(
        organization: Organization,
        teamMember: TeamMember,
        remuneration: Remuneration
    ) {
        navigateTo(
            destination = PayOtRuleRemunerationScreen(organization, teamMember, remuneration),
            arguments = Choice.ChoiceSecond
        )
    }

    override fun openApproverPicker(
        orgId: Int,
        ignoreIds: Set<Int>,
        selections: Set<EmployeeInfo>,
        isCompliance: Boolean,
        pendingAction: MarkerState
    ) {
        // Only the ids are passed on, in selection order, with duplicates collapsed.
        val owners = selections.mapTo(LinkedHashSet()) { it.id }

        // Compliance mode uses its own title, shows all employees and allows several selections;
        // otherwise the picker is single-choice with the approver title.
        val resId = if (isCompliance) R.string.validate_compliance_owners_selection_title
        else R.string.time_approver_list_title
        val screen = TimeApproverSelectionAction(
            organizationId = orgId,
            selectionIds = owners,
            ignoreIds = ignoreIds,
            showAll = isCompliance,
            isMulti = isCompliance,
            titleRes = resId
        )
        navigateTo(screen, pendingAction)
    }
}
