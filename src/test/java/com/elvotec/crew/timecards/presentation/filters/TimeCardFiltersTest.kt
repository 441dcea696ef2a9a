package com.elvotec.crew.timecards.presentation.filters

import app.di2.AppComponent
import app.nav.NavigateTo
import app.timecard9.TimeCardFilter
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
import timecard.ui.ListMapper
import timecard.ui.TimeCardFiltersConfig
import timecard.ui.TimeCardFiltersScreen

/**
 * The time-card filters screen as the list opens it (ClockPresenter.addClockConfig): a worker picked
 * in the workers dialog shows on its row, and "Apply" hands the filters back under the list's key.
 */
@RunWith(AppRunner::class)
class TimeCardFiltersTest {

    private fun openFilters(vararg filters: TimeCardFilter): Pair<ListMapper, Int> {
        val state = Host.server.state
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), ServerState.WORKER)
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)

        val key = ListMapper()
        val config = TimeCardFiltersConfig(org.id, filters = filters.map { if (it is TimeCardFilter.ByWorkers) TimeCardFilter.ByWorkers(setOf(wes.id)) else it })
        component.start.navigationController.navigateTo(NavigateTo(TimeCardFiltersScreen(config), key))
        Host.idle()
        return key to wes.id
    }

    @Test
    fun pickedWorkerIsHandedBackOnApply() {
        val (key, wes) = openFilters()
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Status", "Approvers", "Workers", "Date", "Alerts")))

        Host.tap("Workers")
        Host.tap("Wes Hall")
        Host.back()
        assertTrue(Host.texts().toString(), "Wes Hall" in Host.texts())

        Host.tap("Apply filters")
        assertEquals(listOf(TimeCardFilter.ByWorkers(setOf(wes))), key.getResult())
    }

    /** The list's current filters come in with the screen; the dialog's leading "All" row drops the filter of its kind. */
    @Test
    fun choosingAllDropsTheListsWorkerFilter() {
        val (key, _) = openFilters(TimeCardFilter.ByWorkers(emptySet()))
        assertTrue(Host.texts().toString(), "Wes Hall" in Host.texts())

        Host.tap("Workers")
        Host.tap("All")
        Host.back()
        Host.tap("Apply filters")
        assertEquals(emptyList<TimeCardFilter>(), key.getResult())
    }
}
