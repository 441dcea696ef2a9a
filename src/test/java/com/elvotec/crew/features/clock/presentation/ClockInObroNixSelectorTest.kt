package com.elvotec.crew.features.clock.presentation

import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.google.gson.JsonParser
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.OrgStore
import server.ProjectStore
import server.RulesRoutes
import server.orgLists
import server.projects
import server.timeCards

/**
 * Clock in where the organization's project-time rules ask for a project: the Clock tab opens the cost-allocation
 * selector sheet, the user picks the project (its only cost code comes preselected) and confirms, and the time card
 * the server opens carries that project and cost code.
 */
@RunWith(AppRunner::class)
class ClockInObroNixSelectorTest {

    @Test
    fun clockInWithTheProjectPickedInTheSelector() {
        val state = Host.server.state
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        val project = ProjectStore.Project(state.nextId(), org.id, "Harbor Bridge", 0, 0).apply { workSiteIds = listOf(site.id) }
        state.projects().workSites[site.id] = site
        state.projects().projects[project.id] = project
        val code = OrgStore.CostCode(state.nextId(), org.id, "EL-1", "Electrical")
        state.orgLists().costCodes[code.id] = code
        val rules = JsonParser.parseString(
            """{"project_time_rules": {"assignment_mode": "manual", "require_team_members_to_assign_time_to_projects": true,
               "allow_team_members_to_create_projects": false, "require_team_members_to_assign_time_to_cost_codes": true,
               "assign_non_project_time_target": "none", "assign_driving_time_target": "none",
               "require_team_members_to_assign_time_to_cost_codes_on_clockout": false, "driving_time_cost_code": null,
               "excluded_projects": []}}"""
        ).asJsonObject
        with(RulesRoutes) { state.rules().projectTimeGroups[997] = RulesRoutes.Group(997, org.id, "Projects", true, rules) }
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()

        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Clock in")
        Host.idle(minMs = 1_000)
        Host.tap("Select project")
        Host.idle(minMs = 1_000)
        Host.tap("Harbor Bridge")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Harbor Bridge", "Depot", "EL-1", "Electrical")))
        Host.tap("confirm_button")
        Host.idle(minMs = 1_000)

        val card = state.timeCards().cards.values.single { it.isOpen }
        assertEquals(project.id, card.allocations.last().projectId)
        assertEquals(code.id, card.allocations.last().costCodeId)
    }
}
