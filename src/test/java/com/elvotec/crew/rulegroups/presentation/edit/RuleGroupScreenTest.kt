package com.elvotec.crew.rulegroups.presentation.edit

import app.di2.AppComponent
import app.nav.NavigateTo
import app.rulegroup.models.RuleGroupScreen
import app.rulegroup.usecases.GetRuleGroupInfosUseCase
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import rulegroups.RuleGroupInfo
import server.RulesRoutes
import server.RulesRoutes.rules
import server.ServerState

/**
 * A time-clock rule group's screen, pushed through the app's navigation as the rule groups'
 * navigator pushes it: renamed and saved, then deleted, on the stand-in; the delete closes it.
 */
@RunWith(AppRunner::class)
class RuleGroupScreenTest {

    private val state = Host.server.state
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    // tall: the form's Save row below the options is laid out
    @Config(qualifiers = "h5000dp")
    @Test
    fun aGroupIsRenamedAndDeletedFromItsScreen() {
        val owner = state.createAccount("Ada", "Lane", "ada@rules.test", null)
        val org = state.createOrganization("Lane Builders", owner)
        val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo@rules.test", null), ServerState.WORKER)
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        GetRuleGroupInfosUseCase(component.clock.scheduleRepository)(org.id).blockingGet()
        val defaults = state.rules().ruleGroups.values.single { it.orgId == org.id && it.isDefault }.rules
        val group = RulesRoutes.Group(state.nextId(), org.id, "Night shift", false, defaults.deepCopy()).also {
            it.employeeIds += worker.id
            state.rules().ruleGroups[it.id] = it
        }
        Host.launch()
        Host.idle(minMs = 500)

        component.start.navigationController.navigateTo(NavigateTo(RuleGroupScreen(RuleGroupInfo(group.id, group.name, false, 1))))
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Night shift" in Host.texts() && "Bo Reed" in Host.texts())

        Host.type("rule_group_name", "Late shift")
        Host.tap("Save")
        Host.idle(minMs = 500)
        assertEquals("Late shift", group.name)

        Host.tap("Delete")
        Host.idle(minMs = 500)
        assertEquals(null, state.rules().ruleGroups[group.id])
        assertTrue(Host.texts().toString(), "Late shift" !in Host.texts() && "Delete" !in Host.texts())
    }
}
