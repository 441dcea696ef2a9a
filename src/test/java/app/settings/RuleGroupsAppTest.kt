package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.OrgStore
import server.ProjectStore
import server.RulesRoutes
import server.orgLists
import server.projects
import server.RulesRoutes.rules
import server.ServerState

/** Time-clock rule groups from the settings, on the app's own rule-group navigator: a group is created from the list and opens from it. */
@Config(qualifiers = "h3000dp")
@RunWith(AppRunner::class)
class RuleGroupsAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo@example.com", null), ServerState.WORKER)

    /** Signs the owner in and opens Settings the way the quick-start checklist does. */
    private fun openSettings() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.currentState.timestamp == 0L && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        component.start.navigationController.navigateTo(NavigateTo(SettingsScreenKey))
        Host.idle(minMs = 500)
    }

    /** A project-time group "Site crews" of Bo Reed, in the given assignment mode. */
    private fun projectTimeGroup(mode: String) = RulesRoutes.Group(state.nextId(), org.id, "Site crews", false, RulesRoutes.defaultProjectTimeRules()).also {
        it.rules.getAsJsonObject("project_time_rules").addProperty("assignment_mode", mode)
        it.employeeIds += worker.id
        state.rules().projectTimeGroups[it.id] = it
    }

    @Test
    fun aManagerCreatesAGroupFromTheListAndOpensIt() {
        openSettings()

        Host.tap("Time clock rules")
        Host.tap("Groups")
        Host.tap("rule_group_add_button")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "New rule group" in Host.texts())
        Host.type("rule_group_name", "Night shift")
        Host.tap("Select workers")
        Host.idle(minMs = 1_000)
        Host.tap("Bo Reed")
        Host.back()
        Host.idle(minMs = 500)
        Host.tap("Create group")
        Host.idle(minMs = 1_000)

        val group = state.rules().ruleGroups.values.single { it.orgId == org.id && !it.isDefault }
        assertEquals("Night shift" to setOf(worker.id), group.name to group.employeeIds)
        // back on the list, reloaded with the new group
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Night shift", "1 employee")))
        Host.tap("Night shift")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Delete" in Host.texts() && "Night shift" in Host.texts())
    }

    /** A created group's options are edited from its screen: its rows are the create form's. */
    // taller still: the form's Save row below the meal breaks is laid out
    @Config(qualifiers = "h5000dp")
    @Test
    fun aGroupsOptionIsChangedFromItsScreen() {
        val group = RulesRoutes.Group(state.nextId(), org.id, "Night shift", false, RulesRoutes.defaultGroup(state, org.id).rules.deepCopy())
            .also { it.employeeIds += worker.id; state.rules().ruleGroups[it.id] = it }
        openSettings()

        Host.tap("Time clock rules")
        Host.tap("Groups")
        Host.tap("Night shift")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Bo Reed", "Time tracking", "Clock in from", "Geofences")))
        // the first switch: time tracking
        Host.tap("switchButton")
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(false, group.rules["clock_permissions"].asJsonObject["time_tracking"].asBoolean)
    }

    /** Work hours (project-time) rule groups: a group is created from the list. */
    @Test
    fun aProjectTimeGroupIsCreatedFromTheList() {
        state.enableFeature(org.id, "MANUAL_PROJECT_TIME_RULES")
        openSettings()

        Host.tap("Work hours rules")
        Host.tap("Groups")
        Host.tap("rule_group_add_button")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "New project time rule group" in Host.texts())
        Host.type("rule_group_name", "Site crews")
        Host.tap("Select workers")
        Host.idle(minMs = 1_000)
        Host.tap("Bo Reed")
        Host.back()
        Host.idle(minMs = 500)
        Host.tap("save_button")
        Host.idle(minMs = 1_000)

        val group = state.rules().projectTimeGroups.values.single { it.orgId == org.id && !it.isDefault }
        assertEquals("Site crews" to setOf(worker.id), group.name to group.employeeIds)
        // back on the list, reloaded with the new group
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Site crews", "1 member")))
    }

    /** A project-time group is opened from the list, renamed and switched to automatic assignment. */
    @Test
    fun aProjectTimeGroupIsEdited() {
        state.enableFeature(org.id, "MANUAL_PROJECT_TIME_RULES")
        state.enableFeature(org.id, "AUTO_PROJECT_TIME_RULES")
        val group = projectTimeGroup("manual")
        openSettings()

        Host.tap("Work hours rules")
        Host.tap("Groups")
        Host.tap("Site crews")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Site crews", "Bo Reed")))
        Host.type("rule_group_name", "Night crews")
        Host.tap("Automatic")
        Host.idle(minMs = 500)
        Host.tap("save_button")
        Host.idle(minMs = 1_000)

        val rules = group.rules.getAsJsonObject("project_time_rules")
        assertEquals("Night crews" to "auto", group.name to rules.get("assignment_mode").asString)
        assertEquals(setOf(worker.id), group.employeeIds.toSet())
    }

    /** An automatic group's excluded projects are picked in the project picker and saved. */
    @Test
    fun projectsArePickedToBeLeftOutOfAnAutomaticGroup() {
        state.enableFeature(org.id, "AUTO_PROJECT_TIME_RULES")
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        val roof = ProjectStore.Project(state.nextId(), org.id, "Roof repair", customer.id, ServerState.now() - 86_400)
            .also { state.projects().projects[it.id] = it }
        val group = projectTimeGroup("auto")
        openSettings()

        Host.tap("Work hours rules")
        Host.tap("Groups")
        Host.tap("Site crews")
        Host.idle(minMs = 1_000)
        Host.tap("Exclude projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof repair")
        Host.back()
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "1 project excluded" in Host.texts())
        Host.tap("save_button")
        Host.idle(minMs = 1_000)

        val rules = group.rules.getAsJsonObject("project_time_rules")
        assertEquals(listOf(roof.id), rules.getAsJsonArray("excluded_project_ids").map { it.asInt })
    }
}
