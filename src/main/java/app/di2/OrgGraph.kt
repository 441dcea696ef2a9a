package app.di2

import app.account.EmployeeSaveUseCase
import app.contacts.ContactsPermissionRequest
import app.contacts.GetContactRequest
import app.core.device.ActivityProvider
import app.domain.FilteredFetcher
import app.domain.ItemFetcher
import app.domain.SetOrganizationUseCase
import app.domain.TimeZoneFetcher
import app.domain.ActionLoader
import app.domain.OrganizationActionUseCase
import app.domain.OrganizationLookupUseCase
import app.domain.OrganizationRangeFetcher
import app.domain.RangeFetcher
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailState
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.JobInformationViewModel
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationState
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayRuleFormViewModel
import com.elvotec.crew.organization.presentation.manageteam.profile.MemberProfileState
import com.elvotec.crew.organization.presentation.manageteam.profile.MemberProfileViewModel
import com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings.MemberRuleGroupManagerSettingsState
import com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings.MemberRuleGroupManagerSettingsViewModel
import app.domain.CustomerPageUseCase
import app.domain.RequestActionUseCase
import app.domain.ScheduleActionUseCase
import app.geofence.WorkSiteRepositoryImpl
import app.worksite.mapper.OrgMapper
import com.elvotec.crew.organization.presentation.customer.CustomerSelectionState
import com.elvotec.crew.organization.presentation.customer.CustomerViewModel
import tellenix.service.CustomerApi
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoFormState
import com.elvotec.crew.organization.presentation.companyinfo.CompanyInfoViewModel
import validation.FormValidator
import app.invite.ContactPicker
import app.invite.InviteSender
import app.navigation.Navigator
import employee.invite.InvitationState
import employee.invite.InvitationViewModel
import employees.invites.EmployeeInviteApi
import reports.usecase.ReportRepositoryHolder
import rulegroups2.RuleGroupsListState
import rulegroups2.RuleGroupsListViewModel
import usecase.RuleGroupInfosUseCase
import reports.usecase.ReportUseCase
import app.domain.OrganizationSyncUseCase
import app.domain.PageLoader
import teammembers.TeamMembersState
import teammembers.TeamMembersViewModel
import app.geofence.TimecardRemoteRepository
import app.mapper.EmployeeInfoMapper
import app.mapper.ManagerSettingsMapper
import app.mapper.OrganizationMapper
import app.mapper.PayPeriodMapper
import app.mapper.PersonalDetailsMapper
import app.network.OrgEmployeesCache
import app.network.ReportApi
import app.worksite.mapper.CostCodeMapper2
import app.worksite.mapper.ManagerListMapper
import app.worksite.mapper.OvertimeRuleMapper
import app.worksite.mapper.RemunerationMapper
import app.worksite.mapper.TeamMemberMapper
import tellenix.service.ConfigApi
import tellenix.service.EmployeeApi
import app.bulkstatus.factory.IntentDispatcher
import app.bulkstatus.factory.StatusProvider
import app.bulkstatus.factory.TokenProvider
import app.di.presenter2.MainView
import app.di.presenter2.SettingsState
import app.di.presenter2.SettingsViewModel
import app.onboarding.AnalyticsActionTracker
import app.onboarding.DemoUrlPreference
import app.onboarding.OnboardingStore
import app.onboarding.SelectionPreference
import app.roleselection.RoleNavigator
import app.roleselection.RoleSelectionNavigator
import app.navigation.di.SettingsNavigator
import app.roleselection.RoleSelectionState
import app.roleselection.RoleSelectionViewModel
import app.presentation.ProjectTimeRuleGroupState
import app.presentation.RuleGroupListViewModel
import app.rulegroup.usecases.GetRuleGroupInfosUseCase
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import me.Dismissible
import melnotro.TimeApproverSelectionState
import melnotro.TimeApproverSelectionViewModel
import onboard.OnboardGetStartedState
import onboard.OnboardGetStartedViewModel
import onboard.OnboardIntentViewModel
import onboard.OnboardState
import onboard.PhotoUploader

/**
 * Settings, the organization's administration, invitations and onboarding. The shell hands in the
 * developer-mode setting and the screens' navigators (set on the component's navigation).
 */
class OrgGraph(
    component: AppComponent,
    private val developerMode: Dismissible,
) : AreaGraph(component) {

    /** The settings screen's navigator. */
    var settingsNavigator: MainView by Bound {
        app.navigation.presenters.HelpAndOrgPresenter(component.start.navigationController, component.configCache, SdkModule.createIntercom(component.app))
    }

    /** The invite role picker's navigator. */
    var roleNavigator: RoleSelectionNavigator by Bound { RoleNavigator(component.start.navigationController) }

    /** The onboarding screens' navigator. */
    var onboardNavigator: PhotoUploader by Bound { SettingsNavigator(component.start.navigationController, component.configCache) }

    /** The invitation form's navigator: it takes the invite's result back to the role picker. */
    var inviteNavigator: Navigator by Bound { roleNavigator }

    /** The company information form's navigator. */
    var companyNavigator: Navigator by Bound { roleNavigator }

    /** The customer picker's navigator: it hands the picked customers back. */
    var customerNavigator: Navigator by Bound { roleNavigator }

    /** The time-clock and project-time rule groups' screens' navigator. */
    var ruleGroupNavigator: app.ui.dialog.Navigator by Bound { app.navigation.presenters.GroupRuleNavigator(component.start.navigationController) }

    /** A team member's detail screen's navigator: the pay and overtime rule form, the approver picker. */
    var memberNavigator: teammembers.Navigator by Bound { app.navigation.di.TeamNavigator(component.start.navigationController) }

    /** The current activity, for the contacts permission and picker. */
    var activities: ActivityProvider by Bound { component.start.launchActivityHolder }

    /** Picks a contact to invite; the activity hands it the picker's result. */
    val contactsPermission by lazy { ContactsPermissionRequest() }

    val contactRequest by lazy { GetContactRequest(contactsPermission) }

    val inviteSender by lazy { InviteSender(component.serviceFactory.authedRetrofit().create(EmployeeInviteApi::class.java), organizationSync) }

    val employeeApi: EmployeeApi by lazy { component.serviceFactory.authedRetrofit().create(EmployeeApi::class.java) }

    /** The organization's administration on the server: company info, team members, invitations, pay periods. */
    val orgRepository: ReportApi by lazy {
        val employees = EmployeeInfoMapper(PersonalDetailsMapper())
        val overtime = OvertimeRuleMapper()
        val codes = CostCodeMapper2()
        val pay = RemunerationMapper(overtime, codes)
        TimecardRemoteRepository(
            employeeApi, component.serviceFactory.authedRetrofit().create(ConfigApi::class.java), employees, OrganizationMapper(employees),
            overtime, PayPeriodMapper(), TeamMemberMapper(employees, ManagerSettingsMapper(), pay), ManagerListMapper(employees), codes, pay,
        )
    }

    val organizationSync by lazy { OrganizationSyncUseCase(component.auth.profileCache, component.auth.employeeCache, orgRepository) }

    /** The organization's customers on the server. */
    val customers by lazy { WorkSiteRepositoryImpl(component.serviceFactory.authedRetrofit().create(CustomerApi::class.java), OrgMapper()) }

    val orgEmployeesCache by lazy { OrgEmployeesCache() }

    /** The goal picked while onboarding and the demo link; cleared when the user logs out. */
    val onboardingStore by lazy { OnboardingStore(SelectionPreference(component.prefs), DemoUrlPreference(component.prefs)) }

    val onboardingTracker by lazy { AnalyticsActionTracker(component.bases.analyticsTracker) }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(SettingsViewModel::class.java) { s: SettingsState ->
                val auth = component.auth
                SettingsViewModel(
                    s, auth.profileCache, auth.employeeCache, component.app, developerMode, component.clock.currentTimeCardCache,
                    auth.logoutUseCase, EmployeeSaveUseCase(auth.employeeCache),
                    // Settings' reset (its up arrow) closes it; Team, on the same navigator, keeps the default (its state may be not initialized as it opens)
                    object : MainView by settingsNavigator { override fun initialize() = showNone() },
                )
            },
            factory(TeamMembersViewModel::class.java) { s: TeamMembersState ->
                TeamMembersViewModel(s, component.auth.employeeCache, PageLoader(orgRepository, orgEmployeesCache), settingsNavigator)
            },
            factory(CompanyInfoViewModel::class.java) { s: CompanyInfoFormState ->
                CompanyInfoViewModel(
                    s, component.auth.employeeCache, TimeZoneFetcher(orgRepository), SetOrganizationUseCase(orgRepository, organizationSync),
                    FormValidator(), companyNavigator,
                )
            },
            factory(InvitationViewModel::class.java) { s: InvitationState ->
                InvitationViewModel(
                    s, component.auth.employeeCache, ReportRepositoryHolder(ContactPicker({ activities.get() }, contactRequest)),
                    ItemFetcher(orgRepository), ReportUseCase(inviteSender), inviteNavigator,
                )
            },
            factory(CustomerViewModel::class.java) { s: CustomerSelectionState ->
                CustomerViewModel(
                    s, CustomerPageUseCase(customers), ActionLoader(customers), ScheduleActionUseCase(customers),
                    RequestActionUseCase(customers), customerNavigator,
                )
            },
            factory(MemberDetailViewModel::class.java) { s: MemberDetailState ->
                MemberDetailViewModel(
                    s, component.auth.employeeCache, OrganizationRangeFetcher(orgRepository), OrganizationLookupUseCase(orgRepository),
                    RangeFetcher(orgRepository), OrganizationActionUseCase(orgRepository), memberNavigator,
                )
            },
            factory(RuleGroupsListViewModel::class.java) { s: RuleGroupsListState ->
                RuleGroupsListViewModel(s, GetRuleGroupInfosUseCase(component.clock.scheduleRepository), ruleGroupNavigator)
            },
            factory(app.rules.state.BreakRuleFormViewModel::class.java) { s: app.rules.state.CreateRuleGroupState ->
                app.rules.state.BreakRuleFormViewModel(s, component.auth.employeeCache, rulegroupusecases.RuleGroupCreator(component.clock.scheduleRepository), ruleGroupNavigator)
            },
            factory(app.rulegroup.edit.RuleGroupEditViewModel::class.java) { s: app.rulegroup.edit.RuleGroupState ->
                val schedule = component.clock.scheduleRepository
                app.rulegroup.edit.RuleGroupEditViewModel(
                    s, component.auth.employeeCache, app.rulegroups.usecase.GetRuleGroupUseCase(schedule),
                    app.rulegroups.usecase.UpdateRuleGroupUseCase(schedule), app.rulegroups.usecase.DeleteRuleGroupUseCase(schedule), ruleGroupNavigator,
                )
            },
            factory(RuleGroupListViewModel::class.java) { s: ProjectTimeRuleGroupState ->
                RuleGroupListViewModel(s, RuleGroupInfosUseCase(component.clock.scheduleRepository), ruleGroupNavigator)
            },
            factory(app.presentation.ProjectTimeRuleGroupViewModel::class.java) { s: app.presentation.CreateProjectTimeRuleGroupDetailsState ->
                app.presentation.ProjectTimeRuleGroupViewModel(
                    s, app.rulegroup.usecases.CreateProjectTimeRuleGroupDetails(component.clock.scheduleRepository), component.auth.employeeCache, ruleGroupNavigator,
                )
            },
            factory(app.presentation.ProjectPickerViewModel::class.java) { s: app.presentation.MultipleProjectPickerState ->
                app.presentation.ProjectPickerViewModel(
                    s, app.projects.GetProjectList(app.injection.FilteredPageLoaderUseCase(component.projects.projectRepository)),
                    object : app.navigation.di.NavigatorBase(), app.projects.navigation.ProjectPickerNavigator {
                        override val navigator = component.start.navigationController
                    },
                )
            },
            factory(app.presentation.ProjectTimeRuleGroupPresenter::class.java) { s: app.presentation.ProjectTimeRuleGroupDetailsState ->
                val schedule = component.clock.scheduleRepository
                app.presentation.ProjectTimeRuleGroupPresenter(
                    s, app.rulegroup.usecases.GetProjectTimeRuleGroupDetails(schedule), app.rulegroup.usecases.UpdateProjectTimeRuleGroupDetails(schedule),
                    app.rulegroup.usecases.DeleteProjectTimeRuleGroup(schedule), component.auth.employeeCache, ruleGroupNavigator,
                )
            },
            factory(MemberProfileViewModel::class.java) { s: MemberProfileState ->
                MemberProfileViewModel(s, OrganizationActionUseCase(orgRepository), xg.TeamMemberValidator(), memberNavigator)
            },
            factory(JobInformationViewModel::class.java) { s: MemberJobInformationState ->
                JobInformationViewModel(s, OrganizationActionUseCase(orgRepository), FilteredFetcher(orgRepository), memberNavigator)
            },
            factory(MemberRuleGroupManagerSettingsViewModel::class.java) { s: MemberRuleGroupManagerSettingsState ->
                val schedule = component.clock.scheduleRepository
                MemberRuleGroupManagerSettingsViewModel(
                    s, rules.GetEmployeeRuleGroup(schedule), app.rulegroup.usecases.GetRuleGroupInfosUseCase(schedule), OrganizationActionUseCase(orgRepository), memberNavigator,
                )
            },
            factory(PayRuleFormViewModel::class.java) { s: PayOTRuleFormState ->
                PayRuleFormViewModel(
                    s, ItemFetcher(orgRepository), app.domain.CurrentTimeFetcher(orgRepository), app.domain.EntryActionUseCase(orgRepository),
                    xg.PayRuleValidator(), memberNavigator,
                )
            },
            factory(RoleSelectionViewModel::class.java) { s: RoleSelectionState -> RoleSelectionViewModel(s, roleNavigator) },
            factory(TimeApproverSelectionViewModel::class.java) { s: TimeApproverSelectionState ->
                TimeApproverSelectionViewModel(s, FilteredFetcher(orgRepository), component.start.navigationController)
            },
            factory(OnboardIntentViewModel::class.java) { s: OnboardState ->
                OnboardIntentViewModel(s, IntentDispatcher(onboardingStore), onboardingTracker, onboardNavigator)
            },
            factory(OnboardGetStartedViewModel::class.java) { s: OnboardGetStartedState ->
                OnboardGetStartedViewModel(
                    s, IntentDispatcher(onboardingStore), StatusProvider(onboardingStore), TokenProvider(onboardingStore),
                    component.auth.employeeCache, onboardingTracker, onboardNavigator,
                )
            },
        )

}
