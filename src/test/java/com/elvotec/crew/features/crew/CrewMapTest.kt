package com.elvotec.crew.features.crew

import android.os.Looper
import app.auth.model.SuccessResult
import app.crew.map.CrewMapState
import app.di2.AppComponent
import app.minetec.MineTecCard
import app.minetec.MineTecCardsPage
import com.airbnb.mvrx.withState
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ServerState
import server.TimeCardStore
import server.timeCards

/**
 * The crew map's data as the component builds its view model (the map itself needs Google's map
 * renderer, which this machine lacks): the day's crew, each worker with the cards the stand-in holds
 * for the day, open or closed, and none of another day's; a page is kept until time cards change.
 */
@RunWith(AppRunner::class)
class CrewMapTest {
    private val state = Host.server.state
    private val owner = state.createAccount("Ann", "Lee", "ann@example.com", null)
    private val org = state.createOrganization("Lee Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", null, null), ServerState.WORKER)
    private val now = ServerState.now()
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    private fun card(start: Long, end: Long?) = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, start).also {
        it.end = end
        if (end != null) it.status = TimeCardStore.SUBMITTED
        state.timeCards().cards[it.id] = it
    }

    private fun crewMap(): CrewMapViewModel {
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        return component.viewModelFactory().create(CrewMapViewModel::class.java, CrewMapState()) as CrewMapViewModel
    }

    /** The crew's cards by name once a page other than [old] is loaded. */
    private fun crew(vm: CrewMapViewModel, old: MineTecCardsPage? = null): Map<String, List<Pair<Int, MineTecCard.TimeCardStatus>>> {
        for (i in 0 until 500) {
            val page = withState(vm) { (it.mineTecCardsPageRequest as? SuccessResult)?.value }
            if (page != null && page !== old) return page.workerTimeCards.associate { it.worker.displayName to it.timeCards.map { c -> c.id to c.status } }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no page")
    }

    @Test
    fun theDaysCrewComesWithTheirCards() {
        val open = card(now - 60, null)
        card(now - 3 * 86_400, now - 3 * 86_400 + 3600)

        assertEquals(mapOf("Ann Lee" to emptyList(), "Wes Hall" to listOf(open.id to MineTecCard.TimeCardStatus.Open)), crew(crewMap()))
    }

    @Test
    fun aChangeOfTimeCardsDropsTheKeptPage() {
        val vm = crewMap()
        assertEquals(emptyList<Any>(), crew(vm)["Wes Hall"])
        val kept = withState(vm) { it.mineTecCardsPageRequest.value }
        val open = card(now - 60, null)

        // team time's refresh tells every time-card listener; the map's next load asks the server again
        component.clock.timeCardUpdateNotifier.clear()
        vm.fetchTimeCards()

        assertEquals(listOf(open.id to MineTecCard.TimeCardStatus.Open), crew(vm, kept)["Wes Hall"])
    }
}
