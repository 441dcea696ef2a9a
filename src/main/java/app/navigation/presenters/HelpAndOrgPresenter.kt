/*
 * Routes profile, organization, help and rule-group requests from the main view. Most push app
 * screens through NavigatorBase. Four open external pages by URL and one opens the Intercom
 * message composer. The privacy, terms and licence links are read from ConfigCache at the moment
 * of each call, while the feedback and roadmap pages are fixed in the code.
 */
package app.navigation.presenters

import app.access.EmployeeInfo
import app.access.Organization
import app.access.Profile
import app.companyinfo.CompanyInfoScreenKey
import app.di.presenter2.MainView
import app.forms.ClearSelectionState
import app.forms.Outcome
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import app.garmelin.PayPeriodFormScreen
import app.garmelin.PayPeriodsScreen
import app.rulegroup.models.ProjectTimeRuleGroupScreen
import app.rulegroup.models.RuleGroupListTabsScreen
import teammembers.MemberDetailScreen
import teammembers.TeamMembersScreen
import app.transfer.ConfigCache
import auth.ProfileScreen
import invite.InviteResultScreen
import invite.RoleSelectionScreen
import io.intercom.android.sdk.Intercom

class HelpAndOrgPresenter(
    private val navBus: NavView,
    private val configCache: ConfigCache,
    private val intercom: Intercom
) : NavigatorBase(), MainView {

    /**
     * requireValue runs on every access and nothing is kept here, so the config must already hold
     * a value when showError, showEmpty or hideLoading runs.
     */
    private val currentConfig get() = configCache.requireValue().infoLinks

    override val navigator get() = navBus

    override fun showContent() {
        // Hands over to Intercom's composer directly rather than pushing a screen through
        // NavigatorBase.
        intercom.displayMessageComposer()
    }
    override fun showRetry() {
        // A fixed address, not taken from the config like the three link methods below.
        navigateToUrl("https://feedback.example/feedback")
    }

    override fun showHeader(profile: Profile) =
        navigateTo(ProfileScreen(profile.info))

    override fun showSummary(organization: Organization) =
        navigateTo(CompanyInfoScreenKey(organization))

    override fun showItem(organization: Organization) =
        navigateTo(TeamMembersScreen(organization))

    /**
     * The member detail screen gets the organization and employee as named arguments, with the
     * ClearSelectionState as its pending action.
     */
    override fun showDialog(
        organization: Organization,
        employeeInfo: EmployeeInfo,
        pendingAction: ClearSelectionState
    ) = navigateTo(
        MemberDetailScreen(
            organization = organization,
            employeeInfo = employeeInfo
        ),
        pendingAction
    )

    override fun showSuccess() {
        navigateToUrl("https://feedback.example/roadmap")
    }

    override fun showError() {
        navigateToUrl(currentConfig.privacyUrl)
    }

    override fun showEmpty() {
        navigateToUrl(currentConfig.termsUrl)
    }

    override fun hideLoading() {
        navigateToUrl(currentConfig.licenseUrl)
    }

    /**
     * The invite result goes along as the pending action of the role selection screen, which
     * itself takes no argument.
     */
    override fun showDetails(details: InviteResultScreen) =
        navigateTo(RoleSelectionScreen, details)

    /**
     * The pending action is always Outcome.OutcomeFirst, the same as in
     * ClockPresenter.openOrganizationClock.
     */
    override fun showMessage(organization: Organization) =
        navigateTo(PayPeriodFormScreen(organization), Outcome.OutcomeFirst)

    override fun showLoading(organization: Organization) =
        navigateTo(PayPeriodsScreen(organization))

    /**
     * The tab index is passed straight through with no range check here.
     */
    override fun setTab(tab: Int) = navigateTo(RuleGroupListTabsScreen(tab))

    /**
     * The position is passed through unchanged, like the tab index above.
     */
    override fun setPosition(position: Int) = navigateTo(ProjectTimeRuleGroupScreen(position))
}
