package com.elvotec.crew.timecards

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.children
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import app.di2.AppComponent
import kotlinx.coroutines.CancellationException
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ProjectStore
import server.ClockRoutes
import server.ServerState
import server.projects
import server.TeamStore
import server.TimeCardStore
import server.team
import server.TimeOffRoutes
import server.TimeCardRoutes
import android.graphics.Rect
import com.elvotec.crew.R
import server.timeCards

/**
 * The Time cards tab from the main tabs: an admin sees the workers' cards, the team's live status (search, status filter),
 * switches and creates a team from the team menu, clocks several workers in and out and adds their break through the team action sheet, and
 * requests (from its add button), approves, searches and filters time off in its Time off mode.
 */
@RunWith(AppRunner::class)
class TimeCardsTabTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", "wes@example.com", null), ServerState.WORKER)

    private fun openTab() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.tap("Time cards")
        Host.idle(minMs = 1_000)
    }

    @Test
    fun theTabListsTheWorkersCards() {
        val start = maxOf(ServerState.now() - 3 * 3600, ClockRoutes.weekStart(state, org.id))
        TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, start).apply {
            end = start + 2 * 3600
            status = TimeCardStore.SUBMITTED
            state.timeCards().cards[id] = this
        }
        openTab()
        assertTrue(Host.texts().toString(), "Wes Hall" in Host.texts())
    }

    /** Scrolled to its end, the list loads the cards of its next page. */
    @Test
    fun theListLoadsItsNextPageAtItsEnd() {
        val start = maxOf(ServerState.now() - 3 * 3600, ClockRoutes.weekStart(state, org.id))
        (1..25).forEach { n ->
            val worker = state.addEmployee(org.id, state.createAccount("Crew", "Member$n", "member$n@example.com", null), ServerState.WORKER)
            TimeCardStore.TimeCard(state.nextId(), org.id, worker.id, null, start + 25 - n).apply {
                end = start + 3600
                status = TimeCardStore.SUBMITTED
                state.timeCards().cards[id] = this
            }
        }
        openTab()
        awaitTexts { "Crew Member1" in it }
        repeat(20) {
            Host.windows().firstNotNullOf { it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list_view) }.scrollBy(0, 100_000)
            Host.idle(minMs = 500)
            if ("Crew Member25" in Host.texts()) return
        }
        throw AssertionError("the next page never came; shown: ${Host.texts()}")
    }

    /** Approve all from the list's time summary: the owner, her own card's approver, has it approved too. */
    @Test
    fun approveAllApprovesTheOwnersOwnCard() {
        val me = state.employeesOf(owner.id).single()
        val start = maxOf(ServerState.now() - 3 * 3600, ClockRoutes.weekStart(state, org.id))
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, me.id, null, start).apply {
            end = minOf(start + 3600, ServerState.now())
            status = TimeCardStore.SUBMITTED
            state.timeCards().cards[id] = this
        }
        openTab()
        Host.tap("total_duration_view")
        Host.tap("Approve all")
        Host.idle(minMs = 1_000)
        assertEquals(TimeCardRoutes.APPROVED, card.status)
    }

    @Test
    fun aTimeOffRequestIsApprovedFromTheTimeOffMode() {
        state.enableFeature(org.id, "TIME_OFF_MANAGEMENT")
        val requests = state.area(TimeOffRoutes.Store::class.java) { TimeOffRoutes.Store() }
        val vacation = TimeOffRoutes.Policy(state.nextId(), "Vacation", "paid")
        requests.policies[org.id] = listOf(vacation)
        val request = TimeOffRoutes.Request(state.nextId(), org.id, wes.id, wes.id, ServerState.now()).also {
            it.days = listOf(TimeOffRoutes.Day(vacation.id, maxOf(ServerState.now() / ServerState.DAY * ServerState.DAY, ClockRoutes.weekStart(state, org.id)), 8 * 3600L))
            requests.requests[it.id] = it
        }
        openTab()
        Host.tap("Time off")
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.tap("Approve")
        Host.tap("Submit")
        Host.idle(minMs = 1_000)
        assertEquals("approved", request.status)
    }

    @Test
    fun theTeamModeShowsLiveStatusSearchesAndFilters() {
        state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, ServerState.now() - 600)
        openTab()
        Host.tap("Team")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "1/3 clocked in" in Host.texts())
        Host.type("search", "wes")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Wes Hall" in Host.texts() && "Ada Lane" !in Host.texts())
        Host.type("search", "")
        Host.tap("Status")
        Host.tap("Clocked out")
        Host.tap("applyFilter")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Wes Hall" !in Host.texts() && Host.texts().any { it == "Ada Lane" || it == "Kim Ford" })
    }

    /** The team menu keeps to the header: the mode tabs stay on screen below it. */
    @Test
    fun theTeamModeKeepsTheModeTabsOnScreen() {
        openTeamMode()
        assertTrue(Host.activity.findViewById<View>(R.id.tab_layout).getGlobalVisibleRect(Rect()))
    }

    /** On the start command's screen a new team shows its members who never clocked in (Ada, Wes), each a row. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun theTeamModeListsMembersWhoNeverClockedIn() {
        openTeamMode()
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Ada Lane", "Wes Hall")))
    }

    /** The team action sheet's action names are drawn in a colour that reads on its white surface. */
    @Test
    fun theTeamActionSheetsActionsReadOnItsSurface() {
        openTeamMode()
        Host.tap("Team action")
        val color = textColor("Clock in")
        assertTrue("$color", color.luminance() < 0.5f)
    }

    /** The colour the Compose text [text] of the top window is laid out in. */
    private fun textColor(text: String): Color {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        val node = Host.windows().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val layouts = ArrayList<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.color
    }

    private fun openTeamMode() {
        openTab()
        Host.tap("Team")
        Host.idle(minMs = 1_000)
    }

    @Test
    fun aTeamActionClocksInSeveralWorkers() {
        val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
        openTeamMode()
        Host.tap("Team action")
        Host.tap("Clock in")
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.tap("Kim Ford")
        Host.tap("Done")
        Host.idle(minMs = 1_000)
        Host.tap("Start time")
        Host.tap("done_button") // the picker starts at now
        Host.tap("Clock in")
        Host.idle(minMs = 1_000)
        val open = state.timeCards().cards.values.filter { it.isOpen }
        assertEquals(setOf(wes.id, kim.id), open.map { it.employeeId }.toSet())
    }

    /** Wes and Kim clocked in two hours ago; the action sheet's [action] is opened for both of them. */
    private fun startTeamActionForTwoClockedInWorkers(action: String): List<TimeCardStore.TimeCard> {
        val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
        val cards = listOf(wes, kim).map { worker ->
            TimeCardStore.TimeCard(state.nextId(), org.id, worker.id, null, ServerState.now() - 2 * 3600).also { state.timeCards().cards[it.id] = it }
        }
        openTeamMode()
        Host.tap("Team action")
        Host.tap(action)
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.tap("Kim Ford")
        Host.tap("Done")
        Host.idle(minMs = 1_000)
        return cards
    }

    @Test
    fun aTeamActionClocksOutSeveralWorkers() {
        val cards = startTeamActionForTwoClockedInWorkers("Clock out")
        Host.tap("End time")
        Host.tap("done_button") // the picker starts at now
        Host.tap("Clock out")
        Host.idle(minMs = 1_000)
        assertTrue(cards.none { it.isOpen })
    }

    @Test
    fun aTeamActionAddsABreakForSeveralWorkers() {
        val cards = startTeamActionForTwoClockedInWorkers("Add break")
        Host.tap("Start time")
        Host.tap("done_button") // the picker starts at now
        Host.tap("Break duration")
        Host.tap("Done") // the picker starts at 30 minutes
        Host.tap("Add break")
        Host.idle(minMs = 1_000)
        assertEquals(listOf(listOf(1800L), listOf(1800L)), cards.map { card -> card.breaks.map { it.durationSecs } })
    }

    @Test
    fun aTeamActionSwitchesTheAllocationOfSeveralWorkers() {
        state.enableFeature(org.id, "PROJECT_TRACKING")
        // the phone is online: the selector loads the projects from the stand-in, not from its offline snapshot
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        state.projects().workSites[site.id] = site
        val (hangar, bridge) = listOf("Airport Hangar", "Harbor Bridge").map { name ->
            ProjectStore.Project(state.nextId(), org.id, name, 0, 0).apply { workSiteIds = listOf(site.id) }.also { state.projects().projects[it.id] = it }
        }
        val cards = startTeamActionForTwoClockedInWorkers("Switch allocation")
        cards.forEach { it.allocations += TimeCardStore.Allocation(state.nextId(), it.start, site.id, hangar.id, null) }
        Host.tap("Cost allocation")
        awaitTexts { "Select project" in it }
        Host.tap("Select project")
        awaitTexts { "Harbor Bridge" in it }
        Host.tap("Harbor Bridge")
        // the project list closes on the pick; the selector shows it
        awaitTexts { "Harbor Bridge" in it && "Select cost code" in it }
        Host.tap("confirm_button")
        awaitTexts { "Select cost allocation" !in it }
        Host.tap("Start time")
        Host.tap("done_button") // the picker starts at now
        Host.tap("Switch allocation")
        awaitTexts { "2 switched allocation" in it }
        // the cards go on with the bridge from the switch; the hangar keeps the time before it
        assertEquals(listOf(listOf(hangar.id, bridge.id), listOf(hangar.id, bridge.id)), cards.map { c -> c.allocations.map { it.projectId } })
    }

    /** From the Time off mode's add button the owner asks a day of Vacation for Wes; the result sheet tells it was made. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun aTimeOffRequestFromTheAddButtonShowsItsResult() {
        state.enableFeature(org.id, "TIME_OFF_MANAGEMENT")
        val requests = state.area(TimeOffRoutes.Store::class.java) { TimeOffRoutes.Store() }
        wes.timeApproverId = state.employeesOf(owner.id).single().id
        openTab()
        Host.tap("Time off")
        Host.idle(minMs = 1_000)
        Host.tap("add_time_off_button")
        Host.tap("Workers")
        Host.tap("Wes Hall")
        Host.back() // the picker hands its selection back
        Host.tap("Type of leave")
        Host.tap("Vacation")
        Host.tap("Add time")
        Host.tap("Done") // today, at the form's eight hours a day
        Host.tap("Save")
        awaitTexts { "1 time off request made" in it }
        assertEquals(listOf(wes.id), requests.requests.values.map { it.employeeId })
    }

    private fun awaitTexts(condition: (List<String>) -> Boolean) {
        repeat(60) { if (condition(Host.texts())) return; Host.idle(minMs = 500) }
        throw AssertionError("never shown; shown: ${Host.texts()}")
    }

    /** Vacation requests of Wes and Kim, for today, and the Time cards tab's Time off mode opened. */
    private fun openTimeOffMode() {
        state.enableFeature(org.id, "TIME_OFF_MANAGEMENT")
        val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
        val requests = state.area(TimeOffRoutes.Store::class.java) { TimeOffRoutes.Store() }
        val vacation = TimeOffRoutes.Policy(state.nextId(), "Vacation", "paid")
        requests.policies[org.id] = listOf(vacation)
        listOf(wes, kim).forEach { worker ->
            TimeOffRoutes.Request(state.nextId(), org.id, worker.id, worker.id, ServerState.now()).also {
                it.days = listOf(TimeOffRoutes.Day(vacation.id, maxOf(ServerState.now() / ServerState.DAY * ServerState.DAY, ClockRoutes.weekStart(state, org.id)), 8 * 3600L))
                requests.requests[it.id] = it
            }
        }
        openTab()
        Host.tap("Time off")
        Host.idle(minMs = 1_000)
    }

    @Test
    fun timeOffIsSearchedByWorker() {
        openTimeOffMode()
        Host.tap("search_button")
        Host.type("search_query_input", "kim")
        awaitTexts { "Kim Ford" in it && "Wes Hall" !in it }
    }

    /** A request approved from the search results: back on them, they are fetched again and show the decision. */
    @Test
    fun aRequestApprovedFromTheSearchShowsItsDecision() {
        openTimeOffMode()
        Host.tap("search_button")
        Host.type("search_query_input", "kim")
        awaitTexts { "Kim Ford" in it && "Pending" in it }
        Host.tap("Kim Ford")
        Host.tap("Approve")
        Host.tap("Submit")
        awaitTexts { "kim" in it && "Kim Ford" in it && "Approved" in it && "Pending" !in it }
    }

    /** The search's up arrow leaves it for the Time off list; the list, and a request's detail opened from the search, stay as they open. */
    @Test
    fun theTimeOffSearchsUpArrowLeavesItForTheList() {
        openTimeOffMode()
        awaitTexts { "Wes Hall" in it && "Kim Ford" in it }
        Host.tap("search_button")
        Host.type("search_query_input", "kim")
        awaitTexts { "Kim Ford" in it && "Wes Hall" !in it }
        Host.tap("Kim Ford")
        awaitTexts { "Approve" in it }
        Host.back()
        awaitTexts { "Kim Ford" in it && "Approve" !in it }
        Host.up()
        awaitTexts { "Wes Hall" in it && "Kim Ford" in it }
    }

    @Test
    fun timeOffIsFilteredByWorker() {
        openTimeOffMode()
        Host.tap("filter_button")
        Host.tap("Workers")
        Host.tap("Kim Ford")
        Host.tap("OK")
        Host.tap("Apply filters")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Kim Ford" in Host.texts() && "Wes Hall" !in Host.texts())
    }

    /**
     * The team menu's drop-downs are popups, which poll their place on the screen every frame for as long as they show;
     * on this host that never lets the main looper go idle. As Compose's own test rule does, endless work is stopped.
     */
    @OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
    private fun withoutEndlessAnimations(block: () -> Unit) {
        val policy = object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("no endless animations")
        }
        val factory = object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) = windowRootView.createLifecycleAwareWindowRecomposer(policy)
        }
        WindowRecomposerPolicy.withFactory(factory, block)
    }

    @Test
    fun aTeamIsPickedFromTheTeamMenu() = withoutEndlessAnimations {
        val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null), ServerState.WORKER)
        listOf("Roofers" to wes, "Framers" to kim).forEach { (name, member) ->
            TeamStore.Group(state.nextId(), org.id, name, listOf(member.id), emptyList(), false).also { state.team().groups[it.id] = it }
        }
        openTeamMode()
        Host.tap("All workers")
        Host.tap("Framers")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Kim Ford" in Host.texts() && "Wes Hall" !in Host.texts())
    }

    @Test
    fun theGreyedCreateTeamOfATeamWithoutMembersTakesNoTap() = withoutEndlessAnimations {
        openTeamMode()
        Host.tap("Team options")
        Host.tap("Add team")
        Host.type("Team name", "Roofers")
        // no members yet: the button is greyed, and a tap on it does nothing
        val form = Host.texts()
        Host.tap("Create team")
        Host.idle(minMs = 1_000)
        assertEquals(form, Host.texts())
        assertTrue(state.team().groups.isEmpty())
    }

    @Test
    fun aTeamIsCreatedWithMembersPickedFromTheTeam() = withoutEndlessAnimations {
        openTeamMode()
        Host.tap("Team options")
        Host.tap("Add team")
        Host.type("Team name", "Roofers")
        Host.tap("Members")
        Host.idle(minMs = 1_000)
        Host.tap("Wes Hall")
        Host.tap("Done")
        Host.tap("Create team")
        Host.idle(minMs = 1_000)
        val team = state.team().groups.values.single()
        assertEquals("Roofers" to listOf(wes.id), team.name to team.memberIds)
    }
}
