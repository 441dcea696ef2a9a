package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.access.Organization
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import com.google.android.material.tabs.TabLayout
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.RulesRoutes
import server.RulesRoutes.rules
import server.ServerState
import server.team

/** The settings' organization jobs from the app: a team member's detail from Manage team, switching organization. */
@Config(qualifiers = "h2000dp")
@RunWith(AppRunner::class)
class MemberDetailAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val jon = state.addEmployee(org.id, state.createAccount("Jon", "Cole", "jon@example.com", null), ServerState.WORKER)

    private fun openSettings(appNavigator: Boolean = false): AppComponent {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        if (!appNavigator) component.org.memberNavigator = object : teammembers.Navigator {
            override fun openTeamMember(organization: Organization, teamMember: app.model.TeamMember) {}
            override fun openRemuneration(organization: Organization, teamMember: app.model.TeamMember, remuneration: app.model.Remuneration) {}
            override fun openApproverPicker(orgId: Int, options: Set<Int>, initialSelected: Set<app.access.EmployeeInfo>, canBeSelected: Boolean, filter: app.forms.MarkerState) {}
            override fun showData(data: Any) {}
            override fun showNone() {}
        }
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.currentState.timestamp == 0L && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        component.start.navigationController.navigateTo(NavigateTo(SettingsScreenKey))
        Host.idle(minMs = 500)
        return component
    }

    private fun tabs(v: View): TabLayout? = v as? TabLayout ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }

    @Test
    fun aMemberOpensFromManageTeamAndTheirRuleGroupIsChanged() {
        val crew = RulesRoutes.Group(state.nextId(), org.id, "Night crew", false, com.google.gson.JsonObject()).also { state.rules().ruleGroups[it.id] = it }
        openSettings()
        Host.tap("Manage team")
        Host.tap("Jon Cole")
        Host.idle(minMs = 1_000)
        tabs(Host.activity.window.decorView)!!.getTabAt(1)!!.select()
        Host.idle(minMs = 1_000)
        // the member's group is the organization's default until changed
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Jon Cole", "Rule group", "Default")))
        Host.tap("Default")
        Host.tap("Night crew")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals(setOf(jon.id), crew.employeeIds)
        assertTrue(Host.texts().toString(), "Changes saved" in Host.texts())
    }

    @Test
    fun aPayRuleIsAddedToAMemberFromManageTeam() {
        openSettings(appNavigator = true)
        Host.tap("Manage team")
        Host.tap("Jon Cole")
        Host.idle(minMs = 1_000)
        Host.tap("Add rule")
        Host.idle(minMs = 500)
        Host.tap("Pay type")
        Host.tap("Hourly")
        Host.type("Pay rate", "22.50")
        Host.tap("Overtime status")
        Host.tap("Exempt")
        Host.tap("Meal breaks")
        Host.tap("Paid")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        val stored = state.team().compensations[jon.id]!!.single()
        assertEquals(listOf(22.5, "hourly", "exempt", true), listOf(stored["pay_rate"], stored["pay_type"], stored["exemption_status"], stored["is_break_paid"]))
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Add rule", "$22.5", "No overtime")))

        // the listed rule opens for editing and is changed in place
        Host.tap("$22.5")
        Host.type("Pay rate", "25")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals(listOf(stored["id"], 25.0), state.team().compensations[jon.id]!!.single().let { listOf(it["id"], it["pay_rate"]) })
        assertTrue(Host.texts().toString(), "$25.0" in Host.texts())
    }
    @Test
    fun aMemberIsDeactivatedAndActivatedFromTheirScreen() {
        openSettings()
        Host.tap("Manage team")
        Host.tap("Jon Cole")
        Host.idle(minMs = 1_000)
        Host.tap("Deactivate member")
        // the confirmation's own button
        Host.tap("button1")
        Host.idle(minMs = 1_000)
        assertEquals(false, jon.active)
        Host.tap("Activate member")
        Host.idle(minMs = 1_000)
        assertEquals(true, jon.active)
        assertTrue(Host.texts().toString(), "Deactivate member" in Host.texts())
    }

    @Test
    fun aPendingMemberIsInvitedAndTheInvitationSentAgainFromTheirScreen() {
        val sam = state.addEmployee(org.id, state.createAccount("Sam", "Reed", "sam@example.com", null), ServerState.WORKER).apply { pending = true; invitationSent = false }
        openSettings()
        Host.tap("Manage team")
        // the members who have not joined yet
        Host.tap("status_button")
        Host.tap("Expired")
        Host.tap("Sam Reed")
        Host.idle(minMs = 1_000)
        Host.tap("Invite")
        Host.idle(minMs = 1_000)
        assertTrue(sam.invitationSent)
        assertTrue(Host.texts().toString(), "Invitation sent to Sam Reed" in Host.texts())
        val token = sam.inviteToken
        Host.tap("Resend invitation")
        Host.idle(minMs = 1_000)
        assertEquals(token, sam.inviteToken)
        assertTrue(Host.texts().toString(), "Invitation sent again to Sam Reed" in Host.texts())
    }

    @Test
    fun aMembersProfileIsSavedFromItsTab() {
        // an active member needs a mobile number to be saved
        state.account(jon.accountId).mobile = "+12025550143"
        openSettings()
        Host.tap("Manage team")
        Host.tap("Jon Cole")
        Host.idle(minMs = 1_000)
        tabs(Host.activity.window.decorView)!!.getTabAt(3)!!.select()
        Host.idle(minMs = 1_000)
        Host.type("Email", "jon.cole@example.com")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals("jon.cole@example.com", state.account(jon.accountId).email)
        assertTrue(Host.texts().toString(), "Team member details saved" in Host.texts())
    }
    @Test
    fun aManagersProjectAccessIsRestrictedFromTheDialog() {
        val mia = state.addEmployee(org.id, state.createAccount("Mia", "Ford", "mia@example.com", null), ServerState.MANAGER)
        openSettings()
        Host.tap("Manage team")
        Host.tap("Mia Ford")
        Host.idle(minMs = 1_000)
        tabs(Host.activity.window.decorView)!!.getTabAt(1)!!.select()
        Host.idle(minMs = 1_000)
        // editing other time cards is allowed: the row reads so
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Edit other time cards", "Yes")))
        Host.tap("Project access")
        Host.tap("Restricted project access")
        Host.tap("close_button")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        // permission 14 is the project access: "no" restricts it
        assertEquals("no", state.team().permissionArgs[mia.id]!!.map { it.asJsonObject }.single { it["permission"].asJsonObject["id"].asInt == 14 }["arg_value"].asString)
        assertTrue(Host.texts().toString(), "Changes saved" in Host.texts())
    }

    @Test
    fun aMembersJobTitleIsSavedFromTheJobInformationTab() {
        openSettings()
        Host.tap("Manage team")
        Host.tap("Jon Cole")
        Host.idle(minMs = 1_000)
        tabs(Host.activity.window.decorView)!!.getTabAt(2)!!.select()
        Host.idle(minMs = 1_000)
        Host.type("Job title", "Foreman")
        Host.tap("save_button")
        Host.idle(minMs = 1_000)
        assertEquals("Foreman", jon.title)
        assertTrue(Host.texts().toString(), "Job information saved" in Host.texts())
    }
}
