package com.elvotec.crew.features.allocations.presentation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.children
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ProjectStore
import server.ServerState
import server.TimeCardStore
import server.projects
import server.timeCards

/** A card's time split across projects, saved from the card screen to the stand-in (ObroNixViewModel.submitObroNix). */
@RunWith(AppRunner::class)
class ProjectCostAllocationsTest {

    private val state = Host.server.state

    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val projects = listOf("Alpha", "Beta").map { ProjectStore.Project(state.nextId(), org.id, it, 0, ServerState.now()).also { p -> state.projects().projects[p.id] = p } }
    private val alpha = projects[0]
    private val beta = projects[1]
    private val start = ServerState.now() - 3 * 3600

    /** The owner opens the cost allocations of a worker's 2-hour card whose time is all on Beta (Alpha's allocation is empty). */
    private fun openAllocations(): TimeCardStore.TimeCard {
        state.enableFeature(org.id, "TIME_TRACKING")
        state.enableFeature(org.id, "MANUAL_PROJECT_TIME_RULES")
        val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), ServerState.WORKER)
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, start).apply {
            end = start + 2 * 3600
            status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, null, alpha.id, null)
            allocations += TimeCardStore.Allocation(state.nextId(), start, null, beta.id, null)
            state.timeCards().cards[id] = this
        }
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.tap("Time cards")
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.idle(minMs = 1_000)
        Host.tap("Cost allocations")
        Host.idle(minMs = 1_000)
        return card
    }

    private fun deleteAlphaAndSave() = openAllocations().also {
        Host.tap("Alpha")
        Host.tap("Delete")
        Host.tap("OK")
    }

    /** The duration dialog's hour and minute pickers set to [hours] and [minutes], as a finger turning them does. */
    private fun pickDuration(project: String, hours: Int, minutes: Int) {
        Host.tap(project)
        Host.tap("Edit duration")
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { walk(it) }?.toList() ?: emptyList())
        val pickers = Host.windows().reversed().flatMap { walk(it) }.filterIsInstance<NumberPicker>()
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        for ((picker, value) in listOf(pickers[0] to hours, pickers[1] to minutes)) {
            val old = picker.value
            picker.value = value
            (listener.get(picker) as NumberPicker.OnValueChangeListener).onValueChange(picker, old, value)
        }
        Host.tap("Confirm")
    }

    /** Split evenly by durations: Beta down to an hour, Alpha up to one; the stand-in starts Beta where Alpha's hour ends. */
    @Test
    fun theCardsTimeSplitByDurations() {
        val card = openAllocations()
        pickDuration("Beta", hours = 1, minutes = 0)
        pickDuration("Alpha", hours = 1, minutes = 0)
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(Host.texts().toString(), listOf(alpha.id to start, beta.id to start + 3600), card.allocations.map { it.projectId to it.start })
    }

    /** Saved: the stand-in keeps Beta alone, over the card's whole time. */
    @Test
    fun anAllocationDeletedAndSavedFromTheCard() {
        val card = deleteAlphaAndSave()
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(Host.texts().toString(), listOf(beta.id to start), card.allocations.map { it.projectId to it.start })
    }

    /** Refused (the owner lost the manager role meanwhile): the server's reason shows and the card keeps both allocations. */
    @Test
    fun aRefusedSaveShowsWhyAndKeepsTheCard() {
        val card = deleteAlphaAndSave()
        state.employees.values.first { it.orgId == org.id && it.id != card.employeeId }.role = ServerState.WORKER
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Not your time card" in Host.texts())
        assertEquals(listOf(alpha.id, beta.id), card.allocations.map { it.projectId })
    }

    /** One allocation's editor (the sheet's "Change cost code"): the wizard on it picks a work site's project; saved, Gamma stands in Beta's place. */
    @Test
    fun oneAllocationsProjectChangedInItsEditor() {
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "North yard", "place-north", "1 North Rd", 40.0, -75.0, 150f).also { state.projects().workSites[it.id] = it }
        val gamma = ProjectStore.Project(state.nextId(), org.id, "Gamma", 0, ServerState.now()).also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }
        val card = openAllocations()
        Host.tap("Beta")
        Host.tap("Change cost code")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Beta" in Host.texts())
        Host.tap("Change project or cost code")
        Host.idle(minMs = 1_000)
        Host.tap("North yard")
        Host.idle(minMs = 500)
        Host.tap("next_button")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Gamma" in Host.texts())
        Host.back()
        Host.idle(minMs = 1_000)
        Host.tap("Save")
        Host.idle(minMs = 1_000)
        assertEquals(Host.texts().toString(), listOf(alpha.id, gamma.id), card.allocations.map { it.projectId })
    }
}
