package app.projects

import android.view.View
import android.view.ViewGroup
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.github.mikephil.charting.charts.PieChart
import app.activity.ProjectChart
import projects.segment.TimecardViewModel
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elvotec.crew.features.projects.presentation.summary.segment.cost.ProjectCostFragment
import com.elvotec.crew.features.projects.presentation.summary.segment.miles.ProjectMilesTravelFragment
import com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail.ProjectTimeDetailFragment
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.OrgStore
import server.ProjectStore
import server.ProjectTimeRoutes
import server.ServerState
import server.TimeCardStore
import server.orgLists
import server.projects
import server.team
import server.timeCards

/** From the app's start: the Projects tab, a project, its summary with the hours the server counted and, on its cost tab, their cost. */
@RunWith(AppRunner::class)
class ProjectSummaryScreenTest {

    private val state get() = Host.server.state
    private val owner by lazy { state.createAccount("Max", "Ray", "max@proj.test", null, "secret12") }
    private val org by lazy { state.createOrganization("Ray Roofing", owner) }

    private fun project(name: String, vararg sites: ProjectStore.WorkSite): ProjectStore.Project {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        return ProjectStore.Project(state.nextId(), org.id, name, customer.id, ServerState.now() - 86_400)
            .also { it.workSiteIds = sites.map { s -> s.id }; state.projects().projects[it.id] = it }
    }

    private val yard by lazy {
        ProjectStore.WorkSite(state.nextId(), org.id, "Yard", "place-yard", "1 Yard Rd", 40.0, -75.0, 150f).also { state.projects().workSites[it.id] = it }
    }

    /** A closed card of the owner (or of [employeeId]) with [hours] allocated to the project. */
    private fun work(p: ProjectStore.Project, hours: Long, employeeId: Int = state.employeeOf(owner.id, org.id)!!.id): TimeCardStore.TimeCard {
        val start = ServerState.now() - 10 * 3600
        val id = state.nextId()
        return TimeCardStore.TimeCard(id, org.id, employeeId, null, start).also { state.timeCards().cards[id] = it }.apply {
            end = start + hours * 3600
            status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, yard.id, p.id, null)
        }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun descendants(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { descendants(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aProjectsSummaryShowsTheHoursWorkedOnItAndTheirCost() {
        val roof = project("Roof")
        work(roof, 3)
        work(project("Deck"), 5)
        state.team().compensations[state.employeeOf(owner.id, org.id)!!.id] = mutableListOf(mapOf("pay_rate" to 20.0))
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)

        Host.tap("Roof")
        Host.idle(minMs = 1_500)

        val shown = Host.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Roof", "0 work sites", "Summary", "Regular")))
        val summary = Host.windows().flatMap(::descendants).filterIsInstance<PieChart>().single { it.isShown }
        assertEquals("3h", summary.centerText)

        // The cost tab (the last; its tabs show icons only): three hours at 20 an hour.
        Host.windows().flatMap(::descendants).filterIsInstance<TabLayout>().single().run { getTabAt(tabCount - 1)!!.select() }
        Host.idle(minMs = 1_500)
        val costPage = fragments(activity.supportFragmentManager).filterIsInstance<ProjectCostFragment>().single().requireView()
        assertEquals("$60.00", descendants(costPage).filterIsInstance<PieChart>().single().centerText)
    }

    /** The summary's miles page from the app's start: the work time the server counted against travel (none recorded). */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun aProjectsMilesPageShowsItsWorkTimeAgainstTravel() {
        work(project("Roof"), 3)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)

        // The miles tab, third of the icon-only tabs.
        Host.windows().flatMap(::descendants).filterIsInstance<TabLayout>().single().getTabAt(2)!!.select()
        Host.idle(minMs = 1_500)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Miles and travel summary", "Work vs. travel summary")))
        val milesPage = fragments(activity.supportFragmentManager).filterIsInstance<ProjectMilesTravelFragment>().single().requireView()
        assertEquals("3h", descendants(milesPage).filterIsInstance<PieChart>().single { it.isShown }.centerText)
    }

    /** From the app's start: the summary's project-time page lists a worker's time waiting for approval; approving all of it shows the result, and the stand-in keeps it approved. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun aProjectsTimeIsApprovedFromItsSummary() {
        val sam = state.addEmployee(org.id, state.createAccount("Sam", "Lee", null, null), ServerState.WORKER)
        val roof = project("Roof")
        val card = work(roof, 3, sam.id)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)

        // The project-time tab, second of the icon-only tabs.
        Host.windows().flatMap(::descendants).filterIsInstance<TabLayout>().single().getTabAt(1)!!.select()
        repeat(60) { if ("Sam Lee" !in Host.texts()) Host.idle(minMs = 500) }
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Sam Lee", "3h", "Waiting for approval")))

        Host.tap("Approve all")
        Host.tap("Save changes") // the confirmation's approve button (its pinned string)
        // The result sheet: its successes' heading shows only when some project time was approved.
        repeat(60) { if ("Approved project time" !in Host.texts()) Host.idle(minMs = 500) }
        assertTrue(Host.texts().toString(), "Approved project time" in Host.texts())
        assertTrue(state.area(ProjectTimeRoutes.Approvals::class.java) { ProjectTimeRoutes.Approvals() }.keys.contains("${card.id}:${roof.id}"))
    }

    /** The project-time page's worker screen: a worker's row on the project-time page opens their time by day, where approving it approves their cards' time. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun aWorkersProjectTimeIsApprovedFromTheirOwnScreen() {
        val sam = state.addEmployee(org.id, state.createAccount("Sam", "Lee", null, null), ServerState.WORKER)
        val roof = project("Roof")
        val card = work(roof, 3, sam.id)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)
        Host.windows().flatMap(::descendants).filterIsInstance<TabLayout>().single().getTabAt(1)!!.select()
        repeat(60) { if ("Sam Lee" !in Host.texts()) Host.idle(minMs = 500) }

        Host.tap("Sam Lee")
        repeat(60) { if ("No time on this project" !in Host.texts()) Host.idle(minMs = 500) }
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Sam Lee", "3h", "Waiting for approval", "No time on this project")))

        val screen = fragments(activity.supportFragmentManager).filterIsInstance<ProjectTimeDetailFragment>().single()
        screen.requireView().findViewById<View>(com.elvotec.crew.R.id.approve_all_button).performClick()
        repeat(60) { if ("Project time approved" !in Host.texts()) Host.idle(minMs = 500) }
        assertTrue(Host.texts().toString(), "Project time approved" in Host.texts())
        assertTrue(state.area(ProjectTimeRoutes.Approvals::class.java) { ProjectTimeRoutes.Approvals() }.keys.contains("${card.id}:${roof.id}"))
    }

    /** From the app's start: the summary's Report button opens the report form, which e-mails the project's report. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun aProjectsReportIsEmailedFromItsSummary() {
        work(project("Roof"), 3)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)
        Host.tap("report_button")

        Host.tap("Not set") // the report type
        Host.tap("Totals by person")
        Host.tap("All time")
        Host.tap("Not set") // the time group (no dates with all time)
        Host.tap("Week")
        Host.tap("E-mail report")
        repeat(60) { if ("Report requested" !in Host.texts()) Host.idle(minMs = 500) }
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Report requested", "The report for Roof is on its way to max@proj.test.")))
    }

    /** After one project's report is e-mailed, another project's report form starts blank and e-mails that project's report. */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun eachProjectsReportIsEmailedForItsOwnProject() {
        project("Maple")
        project("Pier")
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        for (name in listOf("Maple", "Pier")) {
            Host.tap(name)
            Host.idle(minMs = 1_000)
            Host.tap("report_button")
            assertEquals(Host.texts().toString(), 2, Host.texts().count { it == "Not set" }) // the report type and time group
            Host.tap("Not set")
            Host.tap("Totals by person")
            Host.tap("All time")
            Host.tap("Not set")
            Host.tap("Week")
            Host.tap("E-mail report")
            repeat(60) { if ("Report requested" !in Host.texts()) Host.idle(minMs = 500) }
            assertTrue(Host.texts().toString(), "The report for $name is on its way to max@proj.test." in Host.texts())
            Host.tap("Close") // leaves the report for the summary
            Host.back() // to the Projects tab
        }
    }

    /** The report's up arrow leaves it for the project's summary, and so does the Close of its result after "E-mail report". */
    @Test
    @Config(qualifiers = "h2000dp") // a screen that lays out the page's rows
    fun theReportsUpArrowAndItsResultsCloseLeaveItForTheSummary() {
        project("Roof")
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)
        val leftForTheSummary = {
            repeat(20) { if ("E-mail report" in Host.texts()) Host.idle(minMs = 500) }
            assertTrue(Host.texts().toString(), "E-mail report" !in Host.texts() && "Summary" in Host.texts())
        }

        Host.tap("report_button")
        Host.up()
        leftForTheSummary()

        Host.tap("report_button")
        Host.tap("Not set") // the report type
        Host.tap("Totals by person")
        Host.tap("All time")
        Host.tap("Not set") // the time group
        Host.tap("Week")
        Host.tap("E-mail report")
        repeat(60) { if ("Report requested" !in Host.texts()) Host.idle(minMs = 500) }
        Host.tap("Close")
        leftForTheSummary()
    }

    /** The summary's date range picker opens on the range's first day, not at its minimum date (1970). */
    @Test
    fun theSummarysDateRangePickerOpensOnItsRange() {
        project("Roof")
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_000)

        val range = Host.texts().first { " - " in it } // e.g. "Dec 4, 2026 - Dec 17, 2026"
        Host.tap(range)
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), range.substringBefore(" - ") in Host.texts())
    }

    /** Its header map (on the stand-in of Google's map renderer) shows the project's work sites. */
    @Test
    fun aProjectWithWorkSitesOpensItsSummaryWithTheirMap() {
        val depot = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "place-depot", "1 Depot Rd", 40.1, -75.1, 100f).also { state.projects().workSites[it.id] = it }
        project("Roof", yard, depot)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val activity = Host.launch() as FragmentActivity
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
        Host.tap("Roof")
        Host.idle(minMs = 1_500)

        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Roof", "2 work sites", "Summary")))
        assertTrue(fragments(activity.supportFragmentManager).any { it is com.google.android.gms.maps.SupportMapFragment && it.isResumed })
    }

    @Test
    fun theLegendPickerOfAChartKeepsToItsLimit() {
        openLegendPicker()
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Choose legends", "Alpha", "Beta", "Gamma")))

        Host.tap("Gamma")
        assertTrue(Host.texts().toString(), "You can show up to 2 legends at a time." in Host.texts())
    }

    /** At the limit a shown legend can still be taken off, which makes room for another. */
    @Test
    fun aShownLegendIsTakenOffAtTheLimit() {
        openLegendPicker()
        Host.tap("Alpha")
        assertTrue(Host.texts().toString(), "You can show up to 2 legends at a time." !in Host.texts())
        Host.tap("Gamma")
        assertTrue(Host.texts().toString(), "You can show up to 2 legends at a time." !in Host.texts())
    }

    /** Signs the owner in and opens what a chart's "Choose legends" asks the app's navigator for: its legends, the shown ones, at most two. */
    private fun openLegendPicker() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        val legends = listOf("Alpha", "Beta", "Gamma").mapIndexed { i, label -> ProjectChart.Legend("l$i", label) }
        component.projectsNavigator.showPreview(legends, setOf("l0", "l1"), 2, TimecardViewModel.ClearSelectionsEvent())
        Host.idle(minMs = 500)
    }
}
