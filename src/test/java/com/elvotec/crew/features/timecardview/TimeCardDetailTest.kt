package com.elvotec.crew.features.timecardview

import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ClockRoutes
import server.ServerState
import server.TimeCardStore
import server.timeCards

/** A card opened from the Time cards tab (TimeCardPresenter behind the card screen): its details show, its hours counted in the minutes the server gives. */
@RunWith(AppRunner::class)
class TimeCardDetailTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), ServerState.WORKER)

    @Test
    fun aSubmittedCardOpensFromTheTab() {
        val start = maxOf(ServerState.now() - 3 * 3600, ClockRoutes.weekStart(state, org.id))
        TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, start).apply {
            end = start + 2 * 3600
            status = TimeCardStore.SUBMITTED
            state.timeCards().cards[id] = this
        }
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.tap("Time cards")
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Regular 2h", "Time", "Location", "Notes", "Logs")))
    }
}
