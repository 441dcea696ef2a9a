package app.clock

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.clock2.ClockInStep
import app.clock2.ClockNavigator
import app.clock2.ClockState
import app.clock2.ClockViewModel
import app.di2.AppComponent
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ObroNixSuggestionSelections
import app.timecard9.ObroNixSuggestionSelections.SelectedProject
import app.timecard9.ProjectInfoSuggestion
import app.model.ProjectInfo
import app.timecard9.TimeCard
import app.timecard9.TimeCardUpdate
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.clock.domain.model.ClockInError
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import com.elvotec.crew.features.clock.presentation.model.ClockSummaryEntry
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonParser
import host.AppRunner
import weeksummary.WeekSummary
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import selfie.nav.CheckInPhotoDestination
import server.ClockRoutes
import server.RulesRoutes
import server.ServerState
import server.TimeCardStore
import server.ProjectStore
import server.projects
import server.timeCards

/**
 * The Clock tab's view model as the app's component makes it (ClockGraph's factory), signed in against the server
 * stand-in; the navigator records where the tab leads.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class ClockTabTest {

    private val server = Host.server
    private val opened = mutableListOf<Any>()

    private val component: AppComponent by lazy {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        // the app is in front, so its caches refresh
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        AppComponent.builder().app(app).build().also { it.clockNavigator = navigator }
    }

    private val navigator = object : ClockNavigator {
        override fun openClockOutReview(update: TimeCardUpdate, pendingAction: ClockSummaryEntry) { opened += update }
        override fun openObroNix(timeCardId: Int, suggestions: ObroNixItem.ResultCallback<List<ObroNixSuggestion>>, pendingAction: ClockDataEntry) { opened += suggestions }
        override fun showClockOutOnboarding(timeCard: TimeCard) { opened += "onboarding" }
        override fun openTriggers(pendingAction: PendingClockOutWorkFlowAction) { opened += pendingAction }
        override fun openClockInPhoto(pendingAction: CheckInPhotoDestination) { opened += "photo" }
        override fun openClockInPhotoOnboarding(pendingAction: CheckInPhotoDestination) { opened += "photo intro" }
        override fun openTimeCardDetails(employeeId: Int) { opened += "details" }
        override fun showPermissions() { opened += "permissions" }
        override fun openNotes() { opened += "notes" }
        override fun openSettings() { opened += "settings" }
        override fun showData(data: Any) {}
        override fun showNone() {}
    }

    private fun signIn() {
        val owner = server.state.createAccount("Ann", "Lee", "ann@crew.test", "+15550001111", "secret1")
        server.state.createOrganization("Lee Builders", owner)
        val auth = component.auth
        val session = auth.accountRepository.signInWithEmail("ann@crew.test", "secret1").blockingGet()
        auth.authTokenPreference.setAuthSession(session)
        auth.userManager.saveUser(session.profile)
    }

    private fun viewModel() = component.viewModelFactory().create(ClockViewModel::class.java, ClockState()) as ClockViewModel

    private fun <T> await(what: String, value: () -> T?): T {
        repeat(1_500) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    private fun ClockViewModel.state(): ClockState = withState(this) { it }

    @Test
    fun clockInAndOutFromTheClockTab() {
        signIn()
        val vm = viewModel()
        await("the employee and the rules are known") { vm.state().currentEmployee?.takeIf { component.clock.ruleGroupCache.peekValue() != null } }
        await("the current card is looked up") { component.clock.currentTimeCardCache.currentState.timestamp.takeIf { it != 0L } }

        // the default rule group asks for no location, photo or project: the tab clocks in at once
        vm.refreshIfNeeded()
        val card = await("clocked in") { server.state.timeCards().cards.values.singleOrNull { it.isOpen } }
        await("the tab shows the running card") { vm.state().takeIf { it.isClockedIn() } }
        // an hour of work: the card started earlier (the app refreshes its running card from the server)
        card.start -= 3600
        await("the card is synced") { component.clock.currentTimeCardCache.peekValue()?.takeIf { it.startDate.time == card.start * 1000 } }

        vm.clockOut()
        val update = await("the clock-out review opens") { opened.filterIsInstance<TimeCardUpdate>().firstOrNull() }
        assertEquals(card.id, update.timeCard.id)
        assertNotNull(update.endDate)
        assertTrue(vm.state().isPendingSubmission())

        // what the review submits, with the split picked from the suggestions: the stand-in gives each project half the hour
        val projects = listOf("Harbor Bridge", "Airport Hangar").map { name ->
            ProjectStore.Project(server.state.nextId(), card.orgId, name, 0, 0).also { server.state.projects().projects[it.id] = it }
        }
        val picked = projects.map { SelectedProject(ProjectInfoSuggestion(ProjectInfo(it.id, it.name), emptyList()), 50, emptyList()) }
        component.clock.updateTimeCard.summarize(update.copy(obroNixSelections = listOf(ObroNixSuggestionSelections(1, picked))), false, false, false).blockingGet()
        assertEquals(TimeCardStore.SUBMITTED, card.status)
        assertEquals(projects.map { it.id }, card.allocations.map { it.projectId })
        assertEquals((card.end!! - card.start) / 2, card.allocations[1].start - card.allocations[0].start)
        await("the tab is clocked out") { vm.state().takeIf { it.clockInStep == ClockInStep.ClockedOut } }
    }

    @Test
    fun aRuleGroupThatAsksForAPhotoOpensTheClockInPhotoFirst() {
        signIn()
        val employee = server.state.employees.values.single()
        val rules = JsonParser.parseString(
            """{"clock_permissions": {"time_tracking": true, "gps_tracking": false, "allow_clock_editing": true, "require_clock_in_photo": true},
               "geofence": {"restrict_geofence_clockin": false, "automatic_geofence_clockin": false, "automatic_geofence_clockout_trim": false}}"""
        ).asJsonObject
        with(RulesRoutes) {
            server.state.rules().ruleGroups[999] = RulesRoutes.Group(999, employee.orgId, "Photo first", false, rules).apply { employeeIds += employee.id }
        }
        val vm = viewModel()
        await("the rules are known") { component.clock.ruleGroupCache.peekValue()?.takeIf { it.ruleGroup.clockPermissions.isClockInPhotoRequired } }
        await("the current card is looked up") { component.clock.currentTimeCardCache.currentState.timestamp.takeIf { it != 0L } }
        await("the employee is known") { vm.state().currentEmployee }

        vm.refreshIfNeeded()
        await("the photo step") { vm.state().takeIf { it.clockInStep == ClockInStep.RequestClockInPhoto } }
        vm.refreshIfNeeded()
        // the photo's introduction comes first; nothing is clocked in without the photo
        await("the photo intro opens") { opened.firstOrNull { it == "photo intro" } }
        assertEquals(0, server.state.timeCards().cards.size)
    }

    @Test
    fun aRuleGroupThatRestrictsClockInToSitesRefusesItWhenTheOrganizationHasNone() {
        signIn()
        val employee = server.state.employees.values.single()
        val rules = JsonParser.parseString(
            """{"clock_permissions": {"time_tracking": true, "gps_tracking": true, "allow_clock_editing": true, "require_clock_in_photo": false},
               "geofence": {"restrict_geofence_clockin": true, "automatic_geofence_clockin": false, "automatic_geofence_clockout_trim": false}}"""
        ).asJsonObject
        with(RulesRoutes) {
            server.state.rules().ruleGroups[998] = RulesRoutes.Group(998, employee.orgId, "Sites only", false, rules).apply { employeeIds += employee.id }
        }
        val me = await("the employee is known") { viewModel().state().currentEmployee }

        val error = runCatching { component.clock.clockInUseCase.clockInEmployee(me, null, null, false).blockingGet() }.exceptionOrNull()
        assertEquals(ClockInError.NoGeofences, error)
        assertEquals(0, server.state.timeCards().cards.size)
    }

    @Test
    fun theWeekSummaryCountsTheRunningCard() {
        signIn()
        val vm = viewModel()
        await("the employee is known") { vm.state().currentEmployee }
        await("the current card is looked up") { component.clock.currentTimeCardCache.currentState.timestamp.takeIf { it != 0L } }
        vm.refreshIfNeeded()
        val card = await("clocked in") { server.state.timeCards().cards.values.singleOrNull { it.isOpen } }
        // two hours, or since the stand-in's week began when that is later
        card.start = maxOf(card.start - 2 * 3600, ClockRoutes.weekStart(server.state, card.orgId))

        vm.loadWeekSummary()
        val summary = await("the week summary") { vm.state().weekSummaryRequest() as WeekSummary? }
        val worked = ServerState.now() - card.start
        assertTrue(summary.timeSummary.regularTime.inWholeSeconds in worked - 120..worked + 120)
    }
}
