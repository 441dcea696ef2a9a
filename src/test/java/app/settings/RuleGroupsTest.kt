package app.settings

import app.auth.model.FragmentDestination
import app.di2.AppComponent
import app.nav.NavigateTo
import app.rulegroup.models.ProjectTimeRuleGroupScreen
import app.rulegroup.models.RuleGroupListTabsScreen
import app.ui.dialog.Navigator
import com.elvotec.crew.app.CrewApp
import com.google.gson.JsonObject
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import rulegroups.ProjectTimeRuleGroupInfo
import rulegroups.RuleGroupInfo
import server.RulesRoutes
import server.RulesRoutes.rules
import server.ServerState
import java.lang.reflect.Proxy

/** The rule groups, their screens pushed on the app's navigation as the settings rows do. */
@RunWith(AppRunner::class)
class RuleGroupsTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo@example.com", null), ServerState.WORKER)
    private val told = ArrayList<String>()

    private fun open(screen: (Int) -> FragmentDestination) {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.org.ruleGroupNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
            val arg = args?.first()
            told += "${m.name} ${(arg as? RuleGroupInfo)?.name ?: (arg as? ProjectTimeRuleGroupInfo)?.name ?: arg}"
            if (m.name == "initialize") Unit else null
        } as Navigator
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        told.clear()
        component.start.navigationController.navigateTo(NavigateTo(screen(org.id)))
        Host.idle(minMs = 500)
    }

    private fun addGroup(groups: LinkedHashMap<Int, RulesRoutes.Group>, name: String) =
        RulesRoutes.Group(state.nextId(), org.id, name, false, JsonObject()).also {
            it.employeeIds += worker.id
            groups[it.id] = it
        }

    @Test
    fun theTimeClockListsSplitTheDefaultGroupFromTheOthersAndOpenThem() {
        addGroup(state.rules().ruleGroups, "Night shift")
        open(::RuleGroupListTabsScreen)
        assertTrue(Host.texts().toString(), "Default" in Host.texts() && "Night shift" !in Host.texts())
        Host.tap("Groups")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Night shift", "1 employee")))
        Host.tap("Night shift")
        Host.tap("rule_group_add_button")
        assertEquals(listOf("showRuleGroup Night shift", "navigateToNewGroupRule ${org.id}"), told)
    }

    @Test
    fun theProjectTimeListsOpenAGroupAndTheNewGroupsForm() {
        addGroup(state.rules().projectTimeGroups, "Site crews")
        open(::ProjectTimeRuleGroupScreen)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Rule groups", "Default")))
        Host.tap("Groups")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Site crews", "1 member")))
        Host.tap("Site crews")
        Host.tap("rule_group_add_button")
        assertEquals(listOf("showGroupInfo Site crews", "navigateToNewProjectTimeGroupRule ${org.id}"), told)
    }
}
