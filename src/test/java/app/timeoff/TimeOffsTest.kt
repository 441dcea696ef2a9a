package app.timeoff

import android.app.Application
import android.content.Context
import android.os.Looper
import app.auth.analytics.GetStartedListener
import app.auth.model.FailResult
import app.auth.model.SuccessResult
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.core.error.Employee
import app.di.provider.TimeOffsState
import app.di.provider.TimeOffsViewModel
import app.clock.SignedInStack
import app.di2.AuthGraph
import app.di2.TimeCardsGraph
import app.filters.AllTimeOffsFilter
import app.schedule2.DailyHour
import app.schedule2.DailyHours
import app.schedule2.LeaveRequest.LeaveStatus
import app.schedule2.Schedule
import app.schedule2.TimeOffRequestResult
import app.cache2.Duration2
import org.junit.Assert.assertTrue
import java.util.Date
import app.schedule2.TimeOffFilter
import app.schedule2.TimeOffsPage
import app.time.Timestamp
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import app.timeoff.ui.ListDataWrapper
import app.timeoff.ui.TimeOffFiltersConfig
import app.timeoff.ui.TimeOffResultWrapper
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.google.gson.GsonBuilder
import host.AppRunner
import mi.AppModule
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import server.ServerState
import server.TimeOffRoutes
import session.OrgIdInterceptor
import timeoff.ui.TimeOffView
import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailState
import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailViewModel

/**
 * The time off list through the view model, repository and API as TimeCardsGraph joins them,
 * against the server stand-in: a manager's list, filtered by status and by worker, and the
 * requests the server refuses.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class TimeOffsTest {

    companion object {
        private val shared by lazy { SignedInStack("timeoffs") }

        @JvmStatic
        @AfterClass
        fun forgetPreferenceKeys() = SignedInStack.forgetPreferenceKeys()
    }

    private val server = shared.server
    private val shown = mutableListOf<Any>()
    private val navigation = object : TimeOffView {
        override fun openTimeOffRequest(id: Int) {}
        override fun openTimeOffDetail(timeOff: app.schedule2.LeaveRequest, pendingAction: TimeOffResultWrapper) {}
        override fun deleteTimeOff(id: Int, pendingAction: TimeOffResultWrapper) {}
        override fun submitTimeOffConfig(config: TimeOffFiltersConfig, pendingAction: ListDataWrapper) { shown += config }
        override fun showData(data: Any) { shown += data }
        override fun showNone() {}
        override fun updateTimeOff(id: Int, timeOff: app.schedule2.LeaveRequest, pendingAction: TimeOffResultWrapper) {}
        override fun openTeamTimeOffSelection(teamMembers: List<app.access.EmployeeInfo>, selections: Set<app.access.EmployeeInfo>, pendingAction: app.forms.MarkerState) {}
        override fun requestTimeOffSelection(selections: Set<app.model.OrgSummary>, pendingAction: app.forms.EmptySelection) {}
    }
    private val graph = TimeCardsGraph(
        shared.component, shared.retrofit(shared.client), shared.retrofit(shared.client), shared.session, shared.auth.employeeCache,
        { error("no rule groups") }, { error("no time cards") }, { error("no update dispatcher") },
        { error("no list") }, { navigation }, { error("no fragments") },
    )
    private val requests = server.state.area(TimeOffRoutes.Store::class.java) { TimeOffRoutes.Store() }
    private val orgId: Int
    private val wes: ServerState.Employee
    private val kim: ServerState.Employee

    init {
        val owner = server.state.createAccount("Ann", "Lee", null, null, "secret12")
        val org = server.state.createOrganization("Lee Builders", owner)
        orgId = org.id
        wes = server.state.addEmployee(org.id, server.state.createAccount("Wes", "Hall", null, null, "secret12"), ServerState.WORKER)
        kim = server.state.addEmployee(org.id, server.state.createAccount("Kim", "Ford", null, null, "secret12"), ServerState.WORKER)
        val policy = TimeOffRoutes.Policy(server.state.nextId(), "Vacation", "paid")
        requests.policies[org.id] = listOf(policy)
        val day = ServerState.now() / ServerState.DAY * ServerState.DAY
        listOf(wes to "pending", kim to "approved", wes to "declined").forEachIndexed { i, (who, status) ->
            val r = TimeOffRoutes.Request(server.state.nextId(), org.id, who.id, who.id, ServerState.now() - i)
            r.status = status
            r.days = listOf(TimeOffRoutes.Day(policy.id, day + i * ServerState.DAY, 8 * 3600L))
            requests.requests[r.id] = r
        }
        shared.token = server.state.startSession(owner).token
        shared.auth.sessionUseCase.loginWithToken(shared.token).subscribe({}, {})
        idleUntil { shared.auth.employeeCache.peekValue()?.organizationId == org.id }
    }

    private fun viewModel() = graph.viewModelFactories.getValue(TimeOffsViewModel::class.java).create(TimeOffsState()) as TimeOffsViewModel

    private fun idleUntil(done: () -> Boolean) {
        repeat(1500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun page(vm: TimeOffsViewModel): TimeOffsPage {
        idleUntil { withState(vm) { it.timeOffsRequest is SuccessResult<*> || it.timeOffsRequest is FailResult<*> } }
        return withState(vm) { (it.timeOffsRequest as SuccessResult<TimeOffsPage>).value }
    }

    @Test
    fun listsTheOrganizationsTimeOffNewestFirst() {
        val list = page(viewModel()).data
        assertEquals(listOf("Wes Hall", "Kim Ford", "Wes Hall"), list.map { it.worker.displayName })
        assertEquals(listOf(LeaveStatus.Pending, LeaveStatus.Approved, LeaveStatus.Rejected), list.map { it.status })
        assertEquals("Vacation", list.first().leavePolicy.name)
    }

    @Test
    fun filtersByStatusAndByWorker() {
        val vm = viewModel()
        page(vm)
        vm.setFilter(AllTimeOffsFilter(byStatus = TimeOffFilter.ByStatus(listOf(LeaveStatus.Approved))))
        idleUntil { withState(vm) { it.filter.byStatus != null } }
        assertEquals(listOf(kim.id), page(vm).data.map { it.worker.id })
        vm.setFilter(AllTimeOffsFilter(byWorkers = TimeOffFilter.ByWorkers(setOf(wes.id))))
        idleUntil { withState(vm) { it.filter.byWorkers != null } }
        assertEquals(listOf(wes.id, wes.id), page(vm).data.map { it.worker.id })
    }

    /** The days of a request: one day of the organization's first leave policy, as the form makes them. */
    private fun days(daysFromNow: Int): Set<DailyHour> {
        val policy = graph.timeOffRepository.getRequest(orgId).blockingGet().first()
        return setOf(DailyHour(null, policy, Date((ServerState.now() / ServerState.DAY + daysFromNow) * ServerState.DAY * 1000), Duration2.ofSeconds(8 * 3600L)))
    }

    private fun workers(vararg ids: Int) = shared.auth.employeeCache.peekValue()!!.organization.workers.filter { it.id in ids }.toSet()

    @Test
    fun requestsTimeOffForWorkersOnlyWhenThePlanHasIt() {
        val repository = graph.timeOffRepository
        val trip = Schedule.TeamSchedule(workers(wes.id), emptySet(), wes.id, days(10), "Trip")
        assertTrue(runCatching { repository.getRequestDetails(orgId, trip).blockingGet() }.isFailure)

        server.state.enableFeature(orgId, "TIME_OFF_MANAGEMENT")
        assertEquals(TimeOffRequestResult(1, 0), repository.getRequestDetails(orgId, trip).blockingGet())
        // Wes has that day off already: only Kim's request is made
        val both = Schedule.TeamSchedule(workers(wes.id, kim.id), emptySet(), wes.id, days(10), null)
        assertEquals(TimeOffRequestResult(1, 1), repository.getRequestDetails(orgId, both).blockingGet())
        val list = page(viewModel()).data
        assertEquals(3 to 2, list.count { it.worker.id == wes.id } to list.count { it.worker.id == kim.id })
    }

    @Test
    fun approvesOrDeclinesAPendingRequestWithAReason() {
        val repository = graph.timeOffRepository
        val pending = page(viewModel()).data.first { it.status == LeaveStatus.Pending }
        val declined = repository.getRequestsByStatus(orgId, pending.id, DailyHours.DailyHoursRecord("Busy week", 0, pending.dailyHours.toSet())).blockingGet()
        assertEquals(LeaveStatus.Rejected, declined.status)
        assertEquals("Busy week", declined.managerComment?.description)
        // a reviewed request is not reviewed again
        val again = DailyHours.DailyHoursEntry(null, 0, pending.dailyHours.toSet())
        assertTrue(runCatching { repository.getRequestsByStatus(orgId, pending.id, again).blockingGet() }.isFailure)
    }

    @Test
    fun searchesTimeOffByWorkersName() {
        val search = graph.viewModelFactories.getValue(TimeOffSearchViewModel::class.java).create(SearchTimeOffState(orgId)) as TimeOffSearchViewModel
        search.onSearchQueryChanged("kim")
        idleUntil { withState(search) { it.timeOffsRequest is SuccessResult<*> } }
        assertEquals(listOf(kim.id), withState(search) { it.timeOffsRequest.value!!.data.map { r -> r.worker.id } })
    }

    private fun detail(id: Int): TimeOffDetailViewModel {
        val vm = graph.viewModelFactories.getValue(TimeOffDetailViewModel::class.java).create(TimeOffDetailState(TimeOffDetailState.Args(id))) as TimeOffDetailViewModel
        idleUntil { withState(vm) { it.timeOffRequest is SuccessResult<*> } }
        return vm
    }

    @Test
    fun opensAPendingRequestAndApprovesIt() {
        val pending = page(viewModel()).data.first { it.status == LeaveStatus.Pending }
        val vm = detail(pending.id)
        val request = withState(vm) { it.timeOffDetail!! }
        assertEquals("Wes Hall", request.worker.displayName)
        vm.submitDecision(DailyHours.DailyHoursEntry(null, 0, request.dailyHours.toSet()))
        idleUntil { shown.isNotEmpty() }
        val updated = (shown.single() as TimeOffResultWrapper.TimeOffResult.UpdatedResult).timeOff
        assertEquals(LeaveStatus.Approved, updated.status)
        assertEquals("approved", requests.requests.getValue(pending.id).status)
    }

    @Test
    fun cancellingARequestRemovesIt() {
        val approved = page(viewModel()).data.first { it.status == LeaveStatus.Approved }
        detail(approved.id).cancelTimeOff()
        idleUntil { shown.isNotEmpty() }
        assertEquals(TimeOffResultWrapper.TimeOffResult.Deleted, shown.single())
        assertTrue(approved.id !in requests.requests)
    }
}
