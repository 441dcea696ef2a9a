package com.elvotec.crew.features.crew

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.model.SuccessResult
import app.crew.map.CrewMapState
import app.di2.AppComponent
import app.minetec.CrewTimeCard
import app.minetec.CrewTimeCardsPage
import com.airbnb.mvrx.withState
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects
import server.TimeCardStore
import server.timeCards

/**
 * From the app's start: Time cards tab, Team mode, its location button opens the crew map
 * (on the stand-in of Google's map renderer) with the day's crew and the work sites. Then the map's data
 * as the component builds its view model: the day's crew, each worker with the cards the stand-in holds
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
    private fun crew(vm: CrewMapViewModel, old: CrewTimeCardsPage? = null): Map<String, List<Pair<Int, CrewTimeCard.TimeCardStatus>>> {
        for (i in 0 until 1_500) {
            val page = withState(vm) { (it.crewTimeCardsPageRequest as? SuccessResult)?.value }
            if (page != null && page !== old) return page.workerTimeCards.associate { it.worker.displayName to it.timeCards.map { c -> c.id to c.status } }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("no page")
    }

    @Test
    fun theCrewMapOpensFromTeamModeWithTheCrewAndTheWorkSites() {
        card(now - 60, null)
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Yard", "place-yard", "1 Yard Rd", 40.0, -75.0, 150f).also { state.projects().workSites[it.id] = it }
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        ProjectStore.Project(state.nextId(), org.id, "Roof", customer.id, now).also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.tap("Time cards")
        Host.idle(minMs = 1_000)
        Host.tap("Team")
        Host.idle(minMs = 1_000)
        Host.tap("location")
        Host.idle(minMs = 2_000)
        assertEquals(Host.texts().toString(), true, Host.texts().containsAll(listOf("Wes Hall", "Ann Lee", "Show projects")))
        // the work sites' cluster markers and circles are shown and hidden on the map
        Host.tap("Show projects")
        Host.tap("Show projects")
        assertEquals(Host.texts().toString(), true, "Wes Hall" in Host.texts())
    }

    @Test
    fun theDaysCrewComesWithTheirCards() {
        val open = card(now - 60, null)
        card(now - 3 * 86_400, now - 3 * 86_400 + 3600)

        assertEquals(mapOf("Ann Lee" to emptyList(), "Wes Hall" to listOf(open.id to CrewTimeCard.TimeCardStatus.Open)), crew(crewMap()))
    }

    @Test
    fun aChangeOfTimeCardsDropsTheKeptPage() {
        val vm = crewMap()
        assertEquals(emptyList<Any>(), crew(vm)["Wes Hall"])
        val kept = withState(vm) { it.crewTimeCardsPageRequest.value }
        val open = card(now - 60, null)

        // team time's refresh tells every time-card listener; the map's next load asks the server again
        component.clock.timeCardUpdateNotifier.clear()
        vm.fetchTimeCards()

        assertEquals(listOf(open.id to CrewTimeCard.TimeCardStatus.Open), crew(vm, kept)["Wes Hall"])
    }

    @Test
    fun anOpenWorkerSheetStaysOpenWhenAPolledPageArrives() {
        val vm = crewMap()
        crew(vm)
        val first = withState(vm) { it.crewTimeCardsPageRequest.value!! }
        vm.selectWorkerTimeCardItem(first.workerTimeCards.first())
        crew(vm, first)

        assertEquals(true, withState(vm) { it.crewTimeCardsPageRequest.value!!.isPolled })
        assertEquals(true, withState(vm) { it.selectedBottomSheetInfo } != null)
    }

    /** The map's search button opens the places search; a picked place brings the map back, moved to it. */
    @Test
    fun aPlacePickedInTheMapSearchMovesTheMapToIt() {
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.tap("Time cards")
        Host.idle(minMs = 1_000)
        Host.tap("Team")
        Host.idle(minMs = 1_000)
        Host.tap("location")
        Host.idle(minMs = 2_000)
        Host.tap("searchPlaceToolButton")
        Host.idle(minMs = 1_000)
        Host.type("search_query_input", "union")
        Host.idle(minMs = 1_000)
        Host.tap("Union Station")
        Host.idle(minMs = 2_000)
        fun maps(fm: FragmentManager): List<SupportMapFragment> = fm.fragments.filterIsInstance<SupportMapFragment>() + fm.fragments.flatMap { maps(it.childFragmentManager) }
        var target: LatLng? = null
        maps(activity.supportFragmentManager).single { it.isResumed }.getMapAsync { target = it.cameraPosition.target }
        Host.idle()
        assertEquals(Host.texts().toString(), true, "Show projects" in Host.texts())
        assertEquals(39.8043, target!!.latitude, 1e-6)
        assertEquals(-89.6483, target!!.longitude, 1e-6)
    }
}
