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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.OrgStore
import server.ProjectStore
import java.net.HttpURLConnection
import java.net.URL
import server.AccountRoutes
import server.ClockRoutes
import server.RulesRoutes
import server.ServerState
import server.TimeCardStore
import server.area
import server.timeCards
import server.orgLists
import server.projects

/** The cost allocations screen, opened from the app. */
@RunWith(AppRunner::class)
class CostAllocationsTest {

    private val state get() = Host.server.state

    /** A worker (or the owner) of an organization with time tracking and manual allocations (the test's own plan features), signed in and launched. */
    private fun signInWorker(asOwner: Boolean = false, seed: (orgId: Int) -> Unit = {}): AppComponent {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        state.enableFeature(org.id, "TIME_TRACKING")
        state.enableFeature(org.id, "MANUAL_PROJECT_TIME_RULES")
        org.state = "CA"
        val wes = state.createAccount("Wes", "Hall", "wes@example.com", null)
        state.addEmployee(org.id, wes, ServerState.WORKER)
        seed(org.id)
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(if (asOwner) owner else wes).token).subscribe({}, {})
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
     * An automatic allocation under review, opened through ObroNixPresenter as an automatic row's edit button opens it:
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

    /**
     * A submitted GPS card whose time the stand-in allocated from its trip (an hour at Alpha's depot, then an hour at Beta's
     * yard), opened from the Time cards tab: its allocations row opens the cost allocations screen on the card (Assign, not
     * submitting); the first row's edit button opens the review, whose editor moves that hour to Gamma (the wizard on North
     * yard); Assign hands the list back, and the screen's Save stores it on the card, now manual.
     */
    @Test
    fun automaticAllocationsReviewedAndSaved() {
        val start = ServerState.now() - 3 * 3600
        var card: TimeCardStore.TimeCard? = null
        var ids = emptyList<Int>()
        signInWorker { orgId ->
            val sites = listOf("Depot" to -89.0, "Bay yard" to -88.0, "North yard" to -75.0).map { (name, lng) ->
                ProjectStore.WorkSite(state.nextId(), orgId, name, "p-$name", "1 Main St", 40.0, lng, 100f).also { state.projects().workSites[it.id] = it }
            }
            ids = listOf("Alpha", "Beta", "Gamma").mapIndexed { i, name ->
                ProjectStore.Project(state.nextId(), orgId, name, 0, ServerState.now()).also { it.workSiteIds = listOf(sites[i].id); state.projects().projects[it.id] = it }.id
            }
            val wes = state.employees.values.first { it.orgId == orgId && it.role == ServerState.WORKER }
            card = TimeCardStore.TimeCard(state.nextId(), orgId, wes.id, null, start).apply {
                end = start + 2 * 3600
                status = TimeCardStore.SUBMITTED
                trackingSessionId = "trip-1"
                allocationSource = TimeCardStore.AUTOMATIC_ALLOCATIONS
                state.timeCards().cards[id] = this
            }
            // the phone's trip log: the first hour at the depot, the second at the bay yard
            state.area { AccountRoutes.PhotoStore() }.objects["/${AccountRoutes.BUCKET}/sessions/trip-1/1.log"] =
                (0..5).joinToString("\n") { """{"ty":"l","t":${start + 1200L * it},"la":40.0,"lo":${if (it < 3) -89.0 else -88.0}}""" }.toByteArray()
            // where the stand-in's week is younger than the card (early on Monday in New York), the organization keeps Tokyo's time
            if (start < ClockRoutes.weekStart(state, orgId)) state.org(orgId).timezone = "Asia/Tokyo"
        }
        Host.tap("Time cards")
        await("the card in the list") { Host.texts().takeIf { "Wes Hall" in it } }
        Host.tap("Wes Hall")
        await("the card's allocations row") { Host.texts().takeIf { "Cost allocations" in it } }
        Host.tap("Cost allocations")
        await("the automatic rows") { Host.texts().takeIf { "Alpha" in it && "Beta" in it } }
        Host.tap("edit_button")
        await("the review") { Host.texts().takeIf { "Automatic allocation" in it } }
        Host.tap("Edit allocation")
        Host.tap("Change project or cost code")
        await("the wizard") { Host.texts().takeIf { "North yard" in it } }
        Host.tap("North yard")
        Host.idle(minMs = 500)
        Host.tap("next_button")
        await("Gamma in the editor") { Host.texts().takeIf { "Gamma" in it } }
        Host.back()
        await("Gamma under review") { Host.texts().takeIf { "Automatic allocation" in it && "Gamma" in it } }
        Host.tap("Assign")
        await("the list back on the screen") { Host.texts().takeIf { "Automatic allocation" !in it && "Gamma" in it && "Beta" in it } }
        assertTrue(Host.windows().firstNotNullOf { it.findViewById<View>(R.id.save_button) }.isEnabled)
        Host.tap("Save")
        await("the card saved") { card!!.takeIf { it.allocationSource == TimeCardStore.MANUAL_ALLOCATIONS } }
        assertEquals(listOf(ids[2] to start, ids[1] to start + 3600), card!!.allocations.map { it.projectId to it.start })
    }

    /** Idles the app until [what] holds (60 x 500 ms). */
    private fun <T> await(what: String, value: () -> T?): T {
        repeat(60) { value()?.let { return it }; Host.idle(minMs = 500) }
        throw AssertionError("never: $what; screen: ${Host.texts()}")
    }

    /**
     * An automatic allocation listed at the clock-out. The owner clocked in an hour ago on a phone with GPS tracking (the
     * stand-in's clock-in route, as that phone calls it) under an automatic project-time group, so the stand-in allocates the
     * card's time itself from its trip: an hour at the depot, Harbor Bridge's site. His group has been made manual since, so
     * the clock-out here lists the card's allocations: the automatic one with its breakdown. Submitted, the card keeps it.
     */
    @Test
    fun anAutomaticAllocationListedAtTheClockOut() {
        val rules = RulesRoutes.defaultProjectTimeRules().also { it.getAsJsonObject("project_time_rules").addProperty("assignment_mode", "auto") }
        var bridge = 0
        val start = ServerState.now() - 3600
        signInWorker(asOwner = true) { orgId ->
            state.enableFeature(orgId, "AUTO_PROJECT_TIME_RULES")
            val site = ProjectStore.WorkSite(state.nextId(), orgId, "Depot", "p1", "1 Main St", 40.0, -89.0, 100f).also { state.projects().workSites[it.id] = it }
            bridge = ProjectStore.Project(state.nextId(), orgId, "Harbor Bridge", 0, 0).also { it.workSiteIds = listOf(site.id); state.projects().projects[it.id] = it }.id
            with(RulesRoutes) { state.rules().projectTimeGroups[997] = RulesRoutes.Group(997, orgId, "Projects", true, rules) }
            val clockIn = URL("${Host.server.baseUrl}orgs/$orgId/time_cards").openConnection() as HttpURLConnection
            clockIn.requestMethod = "POST"
            clockIn.doOutput = true
            clockIn.setRequestProperty("Authorization", "Bearer ${state.startSession(state.findAccount("ada@example.com")!!).token}")
            clockIn.setRequestProperty("Content-Type", "application/json")
            clockIn.outputStream.use { it.write("""{"type": "gps", "tracking_session_id": "trip-1", "start_dt_unix": $start, "timezone": "UTC"}""".toByteArray()) }
            assertEquals(200, clockIn.responseCode)
            // the phone's trip log: at the depot since
            state.area { AccountRoutes.PhotoStore() }.objects["/${AccountRoutes.BUCKET}/sessions/trip-1/1.log"] =
                (1..6).joinToString("\n") { """{"ty":"l","t":${start + 600L * it - 540},"la":40.0,"lo":-89.0}""" }.toByteArray()
            rules.getAsJsonObject("project_time_rules").addProperty("assignment_mode", "manual")
        }
        val card = state.timeCards().cards.values.single()
        assertEquals(TimeCardStore.AUTOMATIC_ALLOCATIONS, card.allocationSource)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        await("the running card on the tab") { Host.texts().takeIf { "Clock out" in it } }
        Host.tap("Clock out")
        await("the review") { Host.texts().takeIf { "Cost allocations" in it } }
        Host.tap("Cost allocations")
        await("the automatic allocation") { Host.texts().takeIf { "Harbor Bridge" in it } }
        Host.tap("automation_info")
        await("its breakdown") { Host.texts().takeIf { it.any { t -> t.startsWith("At project: ") } } }
        Host.back()
        Host.back()
        await("the clock-out") { Host.texts().takeIf { "Submit" in it } }
        Host.tap("save_time_card_button")
        await("the card closed") { card.takeIf { !it.isOpen } }
        assertEquals(TimeCardStore.AUTOMATIC_ALLOCATIONS, card.allocationSource)
        assertEquals(listOf(bridge), card.allocations.map { it.projectId })
        // the whole card at the project
        assertEquals(card.end!! - card.start, card.allocations.single().metadata!!.getValue("at_project_time_secs"))
    }
}
