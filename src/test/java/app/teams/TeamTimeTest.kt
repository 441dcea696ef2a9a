package app.teams

import android.os.Looper
import app.callbacks3.Transformer
import app.di2.AppComponent
import app.team.CreateNewTeamState
import app.team.CreateTeamEvent
import app.team.CreateTeamViewModel
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerState
import server.TimeCardStore
import server.team
import server.timeCards
import teams.timemenu.TeamTimeMenuAction
import teamtime.ui.TeamTimeMenuViewModel
import teamtime.ui.TeamTimeState
import teamtime.ui.TimeStatus

/**
 * Team time as the component builds its view models (TimeCardsGraph): a manager's workers with
 * their live clock status, and a team made of some of them that the team menu then offers.
 */
@RunWith(AppRunner::class)
class TeamTimeTest {
    private val state = Host.server.state
    private val owner = state.createAccount("Ann", "Lee", "ann@example.com", null)
    private val org = state.createOrganization("Lee Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", null, null), ServerState.WORKER)
    private val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    init {
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, ServerState.now() - 600)
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        await { component.auth.employeeCache.peekValue() != null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <S : MavericksState, VM : MavericksViewModel<S>> viewModel(type: Class<VM>, initial: S): VM =
        (component.viewModelFactories()[type] as Transformer<S, VM>).transform(initial)

    private fun await(condition: () -> Boolean) {
        repeat(1_000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("condition never met")
    }

    @Test
    fun aTeamMadeOfSomeWorkersJoinsTheTeamMenu() {
        val menu = viewModel(TeamTimeMenuViewModel::class.java, TeamTimeState())
        await { withState(menu) { it.members is Success && it.teams is Success } }
        val members = withState(menu) { it.members()!!.members }
        assertEquals(setOf("Ann Lee" to false, "Wes Hall" to true, "Kim Ford" to false), members.map { it.name to (it.status == TimeStatus.ClockedIn) }.toSet())

        menu.handleEvent(TeamTimeMenuAction.AddTeam)
        val sheet = viewModel(CreateTeamViewModel::class.java, CreateNewTeamState())
        sheet.handleEvent(CreateTeamEvent.TeamName("Framers"))
        sheet.handleEvent(CreateTeamEvent.Members(members.filter { it.name != "Ann Lee" }))
        await { withState(sheet) { it.canCreate } }
        sheet.handleEvent(CreateTeamEvent.Submit)
        await { withState(sheet) { it.createTeam is Success } }
        menu.handleEvent(TeamTimeMenuAction.CloseAddTeam)

        await { withState(menu) { s -> s.teams()?.any { it.name == "Framers" } == true } }
        assertEquals(setOf(wes.id, kim.id), state.team().groups.values.single { it.name == "Framers" }.memberIds.toSet())
    }
}
