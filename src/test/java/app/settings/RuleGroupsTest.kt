package app.settings

import app.di2.AppComponent
import app.nav.NavigateTo
import app.rulegroup.models.BooleanData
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
import rulegroups.RuleGroupInfo
import server.RulesRoutes
import server.RulesRoutes.rules
import server.ServerState

/** The time-clock rule groups (issue 11 job 9), their screens pushed on the app's navigation as the settings row does. */
@RunWith(AppRunner::class)
class RuleGroupsTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val told = ArrayList<String>()

    private fun open() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.org.ruleGroupNavigator = object : Navigator {
            override fun showRuleGroup(ruleGroupInfo: RuleGroupInfo, pendingAction: BooleanData) { told += "group ${ruleGroupInfo.name}" }
            override fun navigateToNewGroupRule(groupId: Int, pendingAction: BooleanData) { told += "new group in $groupId" }
            override fun showData(data: Any) {}
            override fun showNone() {}
        }
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        component.start.navigationController.navigateTo(NavigateTo(RuleGroupListTabsScreen(org.id)))
        Host.idle(minMs = 500)
    }

    @Test
    fun theListsSplitTheDefaultGroupFromTheOthersAndOpenThem() {
        val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo@example.com", null), ServerState.WORKER)
        RulesRoutes.Group(state.nextId(), org.id, "Night shift", false, JsonObject()).also {
            it.employeeIds += worker.id
            state.rules().ruleGroups[it.id] = it
        }
        open()
        assertTrue(Host.texts().toString(), "Default" in Host.texts() && "Night shift" !in Host.texts())
        Host.tap("Groups")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Night shift", "1 employee")))
        Host.tap("Night shift")
        Host.tap("rule_group_add_button")
        assertEquals(listOf("group Night shift", "new group in ${org.id}"), told)
    }
}
