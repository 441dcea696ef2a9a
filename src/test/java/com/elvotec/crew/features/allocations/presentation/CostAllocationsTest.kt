package com.elvotec.crew.features.allocations.presentation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import allocations.ContentListPendingAction
import allocations.ObroNixContent
import app.cache2.Duration2
import app.di2.AppComponent
import app.model.ProjectInfo
import app.navigation.presenters.ObroNixPresenter
import app.timecard9.ObroNix
import java.util.Date
import java.util.TimeZone
import com.elvotec.crew.R
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects

/** Issue 6 job 6: the cost allocations screen, opened from the app. */
@RunWith(AppRunner::class)
class CostAllocationsTest {

    private val state get() = Host.server.state

    /** A worker of an organization with time tracking and manual allocations (the test's own plan features), signed in and launched. */
    private fun signInWorker(): AppComponent {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        state.enableFeature(org.id, "TIME_TRACKING")
        state.enableFeature(org.id, "MANUAL_PROJECT_TIME_RULES")
        org.state = "CA"
        val wes = state.createAccount("Wes", "Hall", "wes@example.com", null)
        state.addEmployee(org.id, wes, ServerState.WORKER)
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(wes).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.idle(minMs = 1_000)
        return component
    }

    /** The add screen's start time, picked at [hour]. */
    private fun pickStart(hour: Int) {
        Host.tap("Start time")
        val hours = Host.windows().reversed().firstNotNullOf { it.findViewById<NumberPicker>(R.id.hour_picker) }
        hours.value = hour
        (NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(hours) as NumberPicker.OnValueChangeListener)
            .onValueChange(hours, 0, hour)
        Host.tap("done_button")
    }

    /** From the add screen (Time cards tab, add button) the card's cost allocations row opens the allocations screen; back returns unchanged. */
    @Test
    fun allocationsOpenFromTheAddScreen() {
        signInWorker()
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        pickStart(hour = 0)
        val rows = Host.windows().reversed().firstNotNullOf { it.findViewById<RecyclerView>(R.id.recycler_view) }
        for (i in 0 until rows.adapter!!.itemCount) if ("Add cost allocations" !in Host.texts()) rows.scrollToPosition(i).also { Host.idle() }
        Host.tap("Add cost allocations")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "No cost allocations yet" in Host.texts())
        assertTrue(Host.texts().toString(), "Add cost allocation" in Host.texts())

        Host.back()
        Host.idle(minMs = 500)
        assertFalse(Host.texts().toString(), "No cost allocations yet" in Host.texts())
        assertTrue(Host.texts().toString(), "Add cost allocations" in Host.texts())
    }

    /** The add-allocation wizard from that screen: a start time, then a project of the organization's work sites; the screen lists it. */
    @Test
    fun anAllocationAddedThroughTheWizard() {
        val orgId = signInWorker().auth.employeeCache.getOrgId()
        val site = ProjectStore.WorkSite(state.nextId(), orgId, "North yard", "place-north", "1 North Rd", 40.0, -75.0, 150f).also { state.projects().workSites[it.id] = it }
        ProjectStore.Project(state.nextId(), orgId, "Alpha", 0, ServerState.now()).also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        pickStart(hour = 0)
        val rows = Host.windows().reversed().firstNotNullOf { it.findViewById<RecyclerView>(R.id.recycler_view) }
        for (i in 0 until rows.adapter!!.itemCount) if ("Add cost allocations" !in Host.texts()) rows.scrollToPosition(i).also { Host.idle() }
        Host.tap("Add cost allocations")
        Host.tap("Add cost allocation")
        Host.tap("next_button")
        Host.idle(minMs = 1_000)
        Host.tap("North yard")
        Host.idle(minMs = 500)
        tapNextOfTopStep()
        assertFalse(Host.texts().toString(), "Select project" in Host.texts())
        assertFalse(Host.texts().toString(), "No cost allocations yet" in Host.texts())
        assertTrue(Host.texts().toString(), "Alpha" in Host.texts())
    }

    /** The wizard's steps are stacked, each with its Next: the top one's. */
    private fun tapNextOfTopStep() {
        fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { walk(it) }?.toList() ?: emptyList())
        Host.windows().flatMap { walk(it) }.last { it.id == R.id.next_button && it.isShown }.performClick()
        Host.idle(minMs = 1_000)
    }

    /** The wizard's cost-code step for a project that has codes: the search narrows the list; the picked code is on the new allocation. */
    @Test
    fun aCostCodeFoundBySearchInTheWizard() {
        val orgId = signInWorker().auth.employeeCache.getOrgId()
        val site = ProjectStore.WorkSite(state.nextId(), orgId, "North yard", "place-north", "1 North Rd", 40.0, -75.0, 150f).also { state.projects().workSites[it.id] = it }
        ProjectStore.Project(state.nextId(), orgId, "Alpha", 0, ServerState.now()).also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }
        listOf("C-100" to "Framing", "C-200" to "Roofing").forEach { (code, name) -> OrgStore.CostCode(state.nextId(), orgId, code, name).also { state.orgLists().costCodes[it.id] = it } }
        Host.tap("Time cards")
        Host.tap("add_time_card_button")
        pickStart(hour = 0)
        val rows = Host.windows().reversed().firstNotNullOf { it.findViewById<RecyclerView>(R.id.recycler_view) }
        for (i in 0 until rows.adapter!!.itemCount) if ("Add cost allocations" !in Host.texts()) rows.scrollToPosition(i).also { Host.idle() }
        Host.tap("Add cost allocations")
        Host.tap("Add cost allocation")
        Host.tap("next_button")
        Host.idle(minMs = 1_000)
        Host.tap("North yard")
        Host.idle(minMs = 500)
        tapNextOfTopStep()
        Host.type("search_query_input", "roof")
        Host.idle(minMs = 500)
        assertFalse(Host.texts().toString(), Host.texts().any { "Framing" in it })
        Host.tap(Host.texts().first { "Roofing" in it })
        tapNextOfTopStep()
        assertFalse(Host.texts().toString(), "Select cost code" in Host.texts())
        assertTrue(Host.texts().toString(), "Alpha" in Host.texts())
        assertTrue(Host.texts().toString(), Host.texts().any { "Roofing" in it })
    }

    /**
     * An automatic allocation under review, opened through ObroNixPresenter as the clock-out's allocations screen opens it:
     * its editor refuses to delete it (the last one kept), and Assign closes the review.
     */
    @Test
    fun anAutomaticAllocationReviewed() {
        val component = signInWorker()
        val alpha = ObroNix(Date(), projectInfo = ProjectInfo(1, "Alpha"), duration = Duration2.ofHours(2))
        val content = ObroNixContent(alpha, emptyList(), TimeZone.getDefault(), Duration2.ofHours(2), Duration2.ofHours(2), false, ObroNixContent.ObroNixAction.Edit, true)
        ObroNixPresenter(component.start.navigationController).openEditor(ContentListPendingAction(1, listOf(alpha), 0, content))
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Alpha" in Host.texts())
        Host.tap("Edit allocation")
        Host.idle(minMs = 500)
        Host.tap("Delete allocation")
        assertTrue(Host.texts().toString(), "This cost allocation can't be deleted" in Host.texts())
        Host.tap("OK")
        Host.back()
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Automatic allocation" in Host.texts())
        Host.tap("Assign")
        Host.idle(minMs = 1_000)
        assertFalse(Host.texts().toString(), "Automatic allocation" in Host.texts())
    }
}
