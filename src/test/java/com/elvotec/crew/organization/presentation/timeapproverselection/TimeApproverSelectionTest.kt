package com.elvotec.crew.organization.presentation.timeapproverselection

import app.access.EmployeeInfo
import app.di2.AppComponent
import app.projects.ui.FlagKey
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import dalvozo.TeamSupervisorNavigator
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState

/**
 * Choosing a team's supervisors: the team sheet's navigator opens the time approver list (the
 * organization's managers and admins, not its workers), and leaving it hands the chosen ones back
 * under the sheet's result key.
 */
@RunWith(AppRunner::class)
class TimeApproverSelectionTest {

    @Test
    fun supervisorsAreChosenAmongTheTimeApprovers() {
        val state = Host.server.state
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val ben = state.addEmployee(org.id, state.createAccount("Ben", "Moss", "ben@example.com", null), ServerState.MANAGER)
        state.addEmployee(org.id, state.createAccount("Cy", "Hart", "cy@example.com", null), ServerState.WORKER)
        // Firebase starts with the process on a phone (its init provider), before the stored sign-in.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)

        // What the create-team sheet's "Supervisors" row does (TeamSupervisorViewModel.save).
        val key = FlagKey(true)
        TeamSupervisorNavigator(component.start.navigationController).selectSupervisors(org.id, setOf(ben.id), key)
        Host.idle()

        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Ada Lane", "Ben Moss")))
        assertTrue(shown.toString(), "Cy Hart" !in shown)

        // Leaving the list hands back the chosen approvers (the team's current supervisor here).
        Host.idle(minMs = 1_000)
        Host.back()

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Ben Moss"), (key.getResult() as Set<EmployeeInfo>).map { it.personalDetails.fullName })
    }
}
