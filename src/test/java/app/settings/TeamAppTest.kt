package app.settings

import app.callbacks3.Transformer
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState
import server.team
import teams.timemenu.TeamTimeMenuAction
import teamtime.ui.TeamTimeMenuViewModel
import teamtime.ui.TeamTimeState

/** The team's jobs from the app's start: the team time menu's actions, with a stored owner's session against the stand-in. */
@RunWith(AppRunner::class)
class TeamAppTest {
    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    /** Signs the owner in, launches the app and hands back the team time menu as the component builds it. */
    @Suppress("UNCHECKED_CAST")
    private fun launchTeamMenu(): TeamTimeMenuViewModel {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        return (component.viewModelFactories()[TeamTimeMenuViewModel::class.java] as Transformer<TeamTimeState, TeamTimeMenuViewModel>).transform(TeamTimeState())
    }

    @Test
    fun inviteMemberSendsAnInvitationFromTheRolePicker() {
        launchTeamMenu().handleEvent(TeamTimeMenuAction.InviteMember)
        Host.idle(minMs = 500)
        Host.tap("Invite") // the Worker row's button
        Host.idle(minMs = 1_000)
        // the organization has no state law, so the federal overtime rule is preselected, and the owner approves
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Ada Lane", "Federal (FLSA)")))
        Host.type("nameInput", "Sam Reed")
        Host.type("mobileInput", "+1 202 555 0143")
        Host.tap("sendInviteButton")
        Host.idle(minMs = 1_000)
        val sam = state.employeesIn(org.id).single { state.account(it.accountId).firstName == "Sam" }
        assertTrue(sam.pending)
        assertEquals(ServerState.WORKER, sam.role)
        assertEquals("+12025550143", state.account(sam.accountId).mobile)
        assertEquals(state.employeesIn(org.id).single { it.role == ServerState.ADMIN }.id, sam.timeApproverId)
        assertEquals(1, state.team().overtimeRules[sam.id])
    }
}
