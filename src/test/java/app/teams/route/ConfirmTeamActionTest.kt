package app.teams.route

import android.os.Looper
import app.actions.ActionRecord
import app.callbacks3.Transformer
import app.di2.AppComponent
import app.teams.action.ActionType
import app.workforce.model2.Team
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.teams.action.confirm.InputValidationErrors
import host.AppRunner
import host.Host
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerState
import server.TimeCardStore
import server.timeCards

/**
 * A manager's bulk clock-in and clock-out of team members through the confirm screen's view model,
 * as the app's component builds it (TimeCardsGraph), against the server stand-in.
 */
@RunWith(AppRunner::class)
class ConfirmTeamActionTest {
    private val state = Host.server.state
    private val owner = state.createAccount("Ann", "Lee", "ann@example.com", null)
    private val org = state.createOrganization("Lee Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", null, null), ServerState.WORKER)
    private val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    init {
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle(minMs = 2_000)
        // the app started with the stored session: the main screen's tabs load the manager's employee record
        Host.launch()
        Host.idle(minMs = 1_000)
        await { component.auth.employeeCache.peekValue() != null }
    }

    /** The view model for [type] on the everyone team, with Wes and Kim picked, once their rows are loaded. */
    private fun confirm(type: ActionType): ConfirmTeamActionViewModel {
        component.timeCards // the time cards tab builds its graph before team time opens
        @Suppress("UNCHECKED_CAST")
        val factory = component.viewModelFactories()[ConfirmTeamActionViewModel::class.java]
            as Transformer<ConfirmBulkActionState, ConfirmTeamActionViewModel>
        val vm = factory.transform(ConfirmBulkActionState(Team.createEmpty(), type, preselectedMemberIds = listOf(wes.id, kim.id)))
        await { withState(vm) { it.members.size == 2 && !it.isLoading } }
        return vm
    }

    private fun run(vm: ConfirmTeamActionViewModel): ActionRecord {
        vm.onEvent(ConfirmTeamActionEvent.Start)
        await { withState(vm) { it.actionResult is Success || it.actionResult is Fail } }
        return withState(vm) { (it.actionResult as Success).invoke() }
    }

    private fun await(condition: () -> Boolean) {
        repeat(1_000) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("condition never met")
    }

    @Test
    fun clocksTheTeamInAndOut() {
        val start = LocalDateTime.now().minusHours(2)
        val clockIn = confirm(ActionType.ClockIn)
        clockIn.onEvent(ConfirmTeamActionEvent.SetStartTime(start))
        await { withState(clockIn) { it.startTime } == start }
        val added = run(clockIn)
        assertEquals(listOf(2, 0), listOf(added.targetId, added.groupId))
        val cards = state.timeCards().cards.values.filter { it.employeeId in setOf(wes.id, kim.id) }
        assertEquals(listOf(true, true), cards.map { it.isOpen })

        val clockOut = confirm(ActionType.ClockOut)
        assertTrue(withState(clockOut) { s -> s.members.all { it.timeCardId != null } })
        clockOut.onEvent(ConfirmTeamActionEvent.SetEndTime(LocalDateTime.now()))
        await { withState(clockOut) { it.endTime } != null }
        val closed = run(clockOut)
        assertEquals(listOf(2, 0), listOf(closed.targetId, closed.groupId))
        assertTrue(cards.none { it.isOpen })
    }

    @Test
    fun aBreakNeedsItsStartAndDuration() {
        listOf(wes, kim).forEach { state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, it.id, null, ServerState.now() - 3600) }
        val vm = confirm(ActionType.AddBreak)
        vm.onEvent(ConfirmTeamActionEvent.Start)
        await { withState(vm) { it.actionResult is Fail } }
        val errors = withState(vm) { (it.actionResult as Fail).error as InputValidationErrors }.errors
        assertEquals(listOf(InputValidationError.InvalidStartTime::class, InputValidationError.InvalidBreak::class), errors.map { it::class })
    }
}
