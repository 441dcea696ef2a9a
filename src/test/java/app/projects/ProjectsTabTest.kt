package app.projects

import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.createproject.CreateProjectViewModel
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.create.CreateProjectFragment
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects
import server.TimeCardStore
import server.timeCards
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

/** The Projects tab's jobs from the app's start: a stored session, the tab, then the job's own taps. */
@RunWith(AppRunner::class)
class ProjectsTabTest {

    private val state get() = Host.server.state
    private val owner by lazy { state.createAccount("Max", "Ray", "max@proj.test", null, "secret12") }
    private val org by lazy { state.createOrganization("Ray Roofing", owner) }

    private fun project(name: String, archived: Boolean = false): ProjectStore.Project {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "$name yard", "place-$name", name, 40.0, -75.0, 150f)
        state.projects().workSites[site.id] = site
        return ProjectStore.Project(state.nextId(), org.id, name, customer.id, ServerState.now() - 86_400)
            .also { it.workSiteIds = listOf(site.id); it.archived = archived; state.projects().projects[it.id] = it }
    }

    private lateinit var activity: FragmentActivity

    private fun fragments(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun openProjectsTab() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
    }

    private fun list(id: String) = Host.windows().flatMap { listOf(it) + (it as? ViewGroup)?.let { g -> descendants(g) }.orEmpty() }
        .first { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == id } as RecyclerView

    /** Scrolls the shown list [id] to its end, where a form keeps its submit button. */
    private fun scrollToEnd(id: String) {
        list(id).run { scrollToPosition(adapter!!.itemCount - 1) }
        Host.idle()
    }

    /** Scrolls the shown list [id] down, a row at a time, until [text] shows. */
    private fun scrollTo(id: String, text: String) {
        for (i in 0 until list(id).adapter!!.itemCount) {
            if (text in Host.texts()) return
            list(id).scrollToPosition(i)
            Host.idle()
        }
    }

    private fun descendants(g: ViewGroup): List<View> = (0 until g.childCount).map { g.getChildAt(it) }.flatMap { listOf(it) + ((it as? ViewGroup)?.let(::descendants) ?: emptyList()) }

    @Test
    fun projectsTabListsTheActiveProjects() {
        project("Roof")
        project("Old barn", archived = true)
        openProjectsTab()

        val shown = Host.texts()
        assertTrue(shown.toString(), "Roof" in shown && "Old barn" !in shown)
    }

    @Test
    fun searchFindsAProjectByNameAndOpensIt() {
        project("Roof"); project("Deck")
        openProjectsTab()

        Host.tap("search_button")
        Host.type("search_query_input", "roo")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Roof" in Host.texts() && "Deck" !in Host.texts())
        Host.tap("Roof")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Edit project", "Roof")))
    }

    @Test
    fun editingAProjectRenamesAndArchivesIt() {
        val roof = project("Roof")
        openProjectsTab()

        Host.tap("Edit")
        Host.type("input_field", "Roof repair")
        Host.tap("switchButton")
        scrollToEnd("content_list_view")
        Host.tap("Save")
        Host.idle(minMs = 1_000)

        assertEquals("Roof repair", state.projects().projects[roof.id]!!.name)
        assertTrue(state.projects().projects[roof.id]!!.archived)
        assertTrue(Host.texts().toString(), "Active" in Host.texts() && "Roof repair" !in Host.texts())
    }

    @Test
    fun activityFilterNarrowsTheFeedAndKeepsItsResultOnBack() {
        val roof = project("Roof")
        // both ends on one day (yesterday noon), so the feed shows them under one date at any hour
        val start = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond()
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, state.employeeOf(owner.id, org.id)!!.id, null, start).apply {
            end = start + 3600; status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, roof.workSiteIds.first(), roof.id, null)
        }
        openProjectsTab()
        Host.tap("Activity")
        Host.idle(minMs = 500)
        fun shown(what: String) = Host.texts().any { what in it }
        assertTrue(Host.texts().toString(), shown("left the work site"))

        Host.tap("filter_button")
        Host.tap("Details")
        Host.tap("Entered location")
        Host.back()
        Host.back()
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "1 filter" in Host.texts() && shown("arrived at the work site") && !shown("left the work site"))

        // the filter screen's button reads Clear and clears them
        Host.tap("filter_button")
        Host.tap("Clear")
        Host.back()
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "1 filter" !in Host.texts() && shown("left the work site"))
    }

    /** A date range of the activity filter keeps only the visits on its days. */
    @Test
    fun activityDateRangeKeepsOnlyTheVisitsOnItsDays() {
        val today = LocalDate.now()
        fun at(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault())
        fun visit(p: ProjectStore.Project, start: Long) {
            state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, state.employeeOf(owner.id, org.id)!!.id, null, start).apply {
                end = start + 3600; status = TimeCardStore.SUBMITTED
                allocations += TimeCardStore.Allocation(state.nextId(), start, p.workSiteIds.first(), p.id, null)
            }
        }
        visit(project("Roof"), at(today.minusDays(2)).toEpochSecond() + 8 * 3600)
        visit(project("Deck"), at(today).toEpochSecond()) // the first second after the range
        openProjectsTab()
        Host.tap("Activity")
        Host.idle(minMs = 500)

        Host.tap("filter_button")
        Host.tap("Date range")
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        Host.tap(format.format(Date.from(at(today.minusDays(2)).toInstant())))
        Host.tap(format.format(Date.from(at(today.minusDays(1)).toInstant())))
        Host.tap("Done")
        Host.back()
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "1 filter" in Host.texts() && "Roof" in Host.texts() && "Deck" !in Host.texts())
    }

    @Test
    fun aWorkSiteOfTheOrganizationIsAddedToAProject() {
        val roof = project("Roof")
        val before = roof.workSiteIds
        val depot = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "place-depot", "1 Depot Rd", 40.1, -75.1, 100f)
        state.projects().workSites[depot.id] = depot
        openProjectsTab()

        Host.tap("Edit")
        scrollTo("content_list_view", "Add work site")
        Host.tap("Add work site")
        Host.type("search_query_input", "dep")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Depot" in Host.texts() && "Roof yard" !in Host.texts())
        Host.tap("Depot")
        scrollToEnd("content_list_view")
        Host.tap("Save")
        Host.idle(minMs = 1_000)

        assertEquals(before + depot.id, state.projects().projects[roof.id]!!.workSiteIds)
    }

    /** The edit form's work site opens its geofence (map on the stand-in of Google's renderer); a wider radius is saved on the stand-in. */
    @Test
    fun aWorkSitesGeofenceIsEditedFromTheProjectForm() {
        val roof = project("Roof")
        openProjectsTab()

        Host.tap("Edit")
        scrollTo("content_list_view", "Roof yard")
        Host.tap("Roof yard")
        Host.idle(minMs = 1_000)
        assertTrue(fragments().any { it is com.google.android.gms.maps.SupportMapFragment && it.isResumed })
        val slider = Host.windows().flatMap { listOf(it) + ((it as? ViewGroup)?.let(::descendants) ?: emptyList()) }
            .filterIsInstance<com.google.android.material.slider.Slider>().single()
        slider.value = slider.valueTo
        scrollToEnd("content_list_view")
        Host.tap("Submit")
        Host.idle(minMs = 1_000)

        assertEquals(1828.8f, state.projects().workSites[roof.workSiteIds.single()]!!.radius, 0.5f)
    }

    /** The work site's address row opens the places search, whose up arrow leaves it; a picked place is saved as the site's position. */
    @Test
    fun aPlacePickedInTheAddressSearchMovesTheWorkSite() {
        val roof = project("Roof")
        openProjectsTab()
        Host.tap("Edit")
        scrollTo("content_list_view", "Roof yard")
        Host.tap("Roof yard")
        Host.idle(minMs = 1_000)
        scrollTo("content_list_view", "Roof")
        Host.tap("Roof")
        Host.up()
        assertTrue(Host.texts().toString(), "[Search an address]" !in Host.texts() && "Where the work site is." in Host.texts())

        Host.tap("Roof")
        Host.type("search_query_input", "500")
        Host.idle(minMs = 500)
        Host.tap("Union Station")
        scrollToEnd("content_list_view")
        Host.tap("Submit")
        Host.idle(minMs = 1_000)

        val site = state.projects().workSites[roof.workSiteIds.single()]!!
        assertEquals(listOf<Any>("place-union-station", 39.8043, -89.6483), listOf(site.placeId, site.lat, site.lng))
    }

    @Test
    fun workersPickedForANewProjectComeBackToItsForm() {
        state.enableFeature(org.id, "PROJECT_TRACKING")
        val ben = state.addEmployee(org.id, state.createAccount("Ben", "Moss", "ben@proj.test", null), ServerState.WORKER)
        openProjectsTab()
        Host.tap("add_project_button")
        Host.idle(minMs = 500)

        // No row of the form asks for workers: its view model asks as such a row would.
        val form = fragments().filterIsInstance<CreateProjectFragment>().single()
        val vm = CreateProjectFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(form) as CreateProjectViewModel
        vm.onSelectEmployeeList()
        Host.idle(minMs = 1_000)
        Host.tap("Ben Moss")
        Host.idle(minMs = 300)
        Host.back()
        Host.idle(minMs = 500)

        assertEquals(setOf(ben.id), withState(vm) { it.content.workerIds })
    }

    @Test
    fun theProjectTakingOverADeletedProjectsTimeIsPickedInTheWorkSiteSearchAndTheDeleteIsSent() {
        val fence = project("Fence"); project("Gate")
        openProjectsTab()
        Host.tap("search_button")
        Host.type("search_query_input", "fen")
        Host.idle(minMs = 500)
        Host.tap("Fence")
        Host.tap("delete_button")
        Host.tap("Delete and reassign time")
        Host.idle(minMs = 500)
        // the project field can be tapped as soon as the sheet opens
        assertTrue(Host.windows().last().findViewById<View>(com.elvotec.crew.R.id.value_view).isEnabled)
        Host.tap("delete_and_reassign")
        Host.idle(minMs = 500)
        Host.tap("Project and work site")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "Gate yard" in Host.texts())
        Host.tap("Gate")
        Host.idle(minMs = 500)

        assertTrue(Host.texts().toString(), "Gate: Gate yard" in Host.texts())
        Host.tap("delete_and_reassign")
        Host.idle(minMs = 1_000)

        assertTrue(fence.id !in state.projects().projects)
    }

    @Test
    fun aCostCodePickedForAProjectIsSavedWithIt() {
        val roof = project("Roof")
        val framing = OrgStore.CostCode(state.nextId(), org.id, "C-100", "Framing").also { state.orgLists().costCodes[it.id] = it }
        OrgStore.CostCode(state.nextId(), org.id, "C-200", "Roofing").also { state.orgLists().costCodes[it.id] = it }
        openProjectsTab()

        Host.tap("Edit")
        scrollTo("content_list_view", "Cost codes")
        Host.tap("Cost codes")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "C-100 - Framing" in Host.texts() && "C-200 - Roofing" in Host.texts())
        Host.tap("C-100 - Framing")
        Host.back()
        Host.idle(minMs = 500)
        scrollToEnd("content_list_view")
        Host.tap("Save")
        Host.idle(minMs = 1_000)

        assertEquals(listOf(framing.id), state.projects().projects[roof.id]!!.costCodeIds)
    }
}
