package app.settings

import android.app.Application
import android.os.Looper
import app.access.Organization
import app.auth.AuthTestGraph
import app.auth.model.SuccessResult
import app.di.presenter2.MainView
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import com.airbnb.mvrx.withState
import org.robolectric.Shadows.shadowOf
import teammembers.TeamMembersState
import teammembers.TeamMembersViewModel
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailState
import com.elvotec.crew.organization.presentation.manageteam.memberdetail.MemberDetailViewModel
import app.cache2.Duration2
import app.domain.PageLoader
import app.domain.SetOrganizationUseCase
import app.domain.TimeZoneFetcher
import app.model.ActivationStatus
import app.model.CompanyAction
import app.model.EmployeeQuery
import app.model.SortStrategy
import app.model.SubscriptionStatus
import app.model.TeamMemberState
import app.util.UsState
import host.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import server.ServerState
import java.util.TimeZone

/** Company information and the team's members, through the app's organization repository, against the stand-in. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class OrgAdminTest {

    private val auth = AuthTestGraph.reset()
    private val org = auth.component.org
    private val state = AuthTestGraph.server.state

    private val told = java.util.Collections.synchronizedList(ArrayList<String>())

    init {
        org.settingsNavigator = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainView::class.java)) { _, method, args ->
            if (method.name.startsWith("show")) told += "${method.name} ${args?.firstOrNull()?.let { (it as? Organization)?.name ?: it.javaClass.simpleName }}"
            if (method.name == "hashCode") 0 else null
        } as MainView
        org.memberNavigator = object : teammembers.Navigator {
            override fun openTeamMember(organization: Organization, teamMember: app.model.TeamMember) {}
            override fun openRemuneration(organization: Organization, teamMember: app.model.TeamMember, remuneration: app.model.Remuneration) {}
            override fun openApproverPicker(orgId: Int, options: Set<Int>, initialSelected: Set<app.access.EmployeeInfo>, canBeSelected: Boolean, filter: app.forms.MarkerState) {}
            override fun showData(data: Any) { told += "back with $data" }
            override fun showNone() { told += "back" }
        }
    }

    /** Lets the main looper run the view model's work until its state passes [check]. */
    private fun <S : UiState> BaseViewModel<S>.await(check: (S) -> Boolean): S {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(this) { it }
            if (check(state)) return state
            check(System.currentTimeMillis() < end) { "timed out at $state" }
            Thread.sleep(20)
        }
    }

    private fun signIn(email: String) = auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()

    @Test
    fun anAdminEditsTheCompanyAndTheSignedInEmployeeSeesIt() {
        val owner = state.createAccount("Eve", "Stone", "eve@org.test", null, "secret12")
        val company = state.createOrganization("Stone Works", owner)
        signIn("eve@org.test")

        val zones = TimeZoneFetcher(org.orgRepository).fetchForOrganization(auth.employeeCache.peekValue()!!.organization).blockingGet()
        assertTrue(TimeZone.getTimeZone("US/Pacific") in zones && TimeZone.getTimeZone("America/New_York") in zones)

        SetOrganizationUseCase(org.orgRepository, org.organizationSync).refreshCurrentOrganization(
            company.id, CompanyAction.UpdateCompanyInformation(company.id, "Stone & Sons", UsState.ALASKA, Duration2.minutes(15), TimeZone.getTimeZone("US/Pacific")),
        ).blockingGet()
        assertEquals(listOf("Stone & Sons", "ak", 15L, "US/Pacific"), listOf(company.name, company.state, company.timeRoundMinutes, company.timezone))
        val cached = auth.employeeCache.peekValue()!!.organization
        assertEquals(listOf<Any>("Stone & Sons", "ak", 15L, "US/Pacific"), listOf(cached.name, cached.state, cached.timeRounding.inWholeMilliseconds / 60_000, cached.timeZone.id))
    }

    @Test
    fun theManageTeamScreenListsSearchesAndFiltersTheMembersAndOpensOne() {
        val owner = state.createAccount("Ida", "Cole", "ida@org.test", null, "secret12")
        val company = state.createOrganization("Cole Carpentry", owner)
        state.addEmployee(company.id, state.createAccount("Jon", "Cole", "jon@org.test", null), ServerState.WORKER)
        state.addEmployee(company.id, state.createAccount("Kai", "Park", "kai@org.test", null), ServerState.WORKER).active = false
        signIn("ida@org.test")

        val vm = auth.component.viewModelFactory().create(TeamMembersViewModel::class.java, TeamMembersState(company.id)) as TeamMembersViewModel
        fun names(s: TeamMembersState) = (s.teamMembersRequest as? SuccessResult)?.value?.data?.map { it.personalDetails.fullName }
        assertEquals(listOf("Ida Cole", "Jon Cole"), names(vm.await { names(it) != null && it.organization != null }))

        vm.setSearchQuery("jon")
        val jon = vm.await { names(it) == listOf("Jon Cole") }.teamMembersRequest.value!!.data.single()
        vm.setStatusFilter(SubscriptionStatus.DEACTIVATED)
        vm.setSearchQuery("")
        assertEquals(listOf("Kai Park"), names(vm.await { names(it) == listOf("Kai Park") }))

        vm.openMemberDetail(jon)
        vm.openAddMember()
        val expected = setOf("showDialog Cole Carpentry", "showDetails InviteResultScreen")
        vm.await { synchronized(told) { told.toSet() } == expected }
    }

    @Test
    fun theTeamIsListedByStatusAndAMemberIsDeactivatedAndReinvited() {
        val owner = state.createAccount("Fay", "Ames", "fay@org.test", null, "secret12")
        val company = state.createOrganization("Ames Electric", owner)
        val gil = state.addEmployee(company.id, state.createAccount("Gil", "Ames", "gil@org.test", null), ServerState.WORKER)
        val hal = state.invite(company.id, "Hal", "Ames", "+15550111", null, ServerState.MANAGER)
        signIn("fay@org.test")

        val active = PageLoader(org.orgRepository, org.orgEmployeesCache)
            .fetchPage(company.id, true, EmployeeQuery.Search("", SubscriptionStatus.ACTIVE, SortStrategy.Ascending())).blockingGet()
        assertEquals(listOf("Fay Ames", "Gil Ames"), active.data.map { it.personalDetails.fullName })
        assertEquals(active, org.orgEmployeesCache.peekValue())
        val invited = PageLoader(org.orgRepository, org.orgEmployeesCache)
            .fetchPage(company.id, true, EmployeeQuery.Search("hal", SubscriptionStatus.EXPIRED)).blockingGet()
        assertEquals(listOf(hal.id), invited.data.map { it.id })

        val member = org.orgRepository.getReportTotals(company.id, gil.id).blockingGet()
        val off = org.orgRepository.getReportFilter(company.id, gil.id, TeamMemberState.TeamMemberLoaded(member, false)).blockingGet()
        assertEquals(ActivationStatus.DEACTIVATED, off.status)
        assertFalse(gil.active)

        // an invitation goes again only to who has not joined yet
        org.orgRepository.observeReportTotals(company.id, hal.id).blockingAwait()
        assertTrue(runCatching { org.orgRepository.observeReportTotals(company.id, gil.id).blockingAwait() }.isFailure)
    }

    @Test
    fun aMembersDetailDeactivatesThemAndInvitesWhoHasNoInvitationYet() {
        val owner = state.createAccount("Lea", "Moss", "lea@org.test", null, "secret12")
        val company = state.createOrganization("Moss Masonry", owner)
        val max = state.addEmployee(company.id, state.createAccount("Max", "Moss", "max@org.test", null), ServerState.WORKER)
        val ned = state.invite(company.id, "Ned", "Moss", "+15550122", null, ServerState.WORKER).apply { invitationSent = false }
        signIn("lea@org.test")
        fun detail(id: Int, status: SubscriptionStatus): MemberDetailViewModel {
            val info = PageLoader(org.orgRepository, org.orgEmployeesCache)
                .fetchPage(company.id, true, EmployeeQuery.Search("", status, SortStrategy.Ascending())).blockingGet().data.single { it.id == id }
            return auth.component.viewModelFactory().create(MemberDetailViewModel::class.java, MemberDetailState(MemberDetailState.Args(company.id, info))) as MemberDetailViewModel
        }

        val vm = detail(max.id, SubscriptionStatus.ACTIVE)
        assertEquals(ActivationStatus.ACTIVATED, vm.await { it.teamMember != null && it.organization != null }.role)
        vm.saveTeamMember(false)
        assertEquals(ActivationStatus.DEACTIVATED, vm.await { it.updateTeamMemberRequest is SuccessResult<*> }.role)
        assertFalse(max.active)
        vm.clearSelection()
        vm.await { told.toList() == listOf("back with ${app.forms.ClearSelectionState.SelectionState.ClearedSelection}") }

        val invitee = detail(ned.id, SubscriptionStatus.EXPIRED)
        assertFalse(invitee.await { it.teamMember != null }.isActive)
        invitee.sendInvite()
        invitee.await { it.sendInviteRequest is SuccessResult<*> && it.isActive }
        assertTrue(ned.invitationSent)
    }
}
