package signoff.hours

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import app.auth.analytics.GetStartedListener
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.changes.RequestChangesViewModel
import app.core.error.Employee
import app.clock.SignedInStack
import app.di2.AuthGraph
import app.di2.TimeCardsGraph
import app.lorneza.ApproveHoursViewModel
import app.time.Timestamp
import app.timesummary.changes.ReviewChangesRoute
import app.timesummary.changes.ReviewChangesViewModel
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import core.di.ReviewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import mi.AppModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import server.ServerState
import server.TimeCardRoutes
import server.TimeCardStore
import server.timeCards
import session.OrgIdInterceptor
import timecard.changes.ChangeField
import timecard.changes.TimeChange

/**
 * The week's hours sign-off through the app's view models, repository and API (as TimeCardsGraph
 * joins them) against the server stand-in: sign with a signature, or review the changes a manager
 * made and ask for a correction.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class SignOffHoursTest {

    /** One server and sign-in graph for the class: the app's preferences register their keys once a process. */
    companion object {
        private val shared by lazy { SignedInStack("signoff") }

        @JvmStatic
        @AfterClass
        fun forgetPreferenceKeys() = SignedInStack.forgetPreferenceKeys()
    }

    private val server = shared.server
    private val graph = TimeCardsGraph(
        shared.component, shared.retrofit(shared.client),
        Retrofit.Builder().baseUrl(server.baseUrl).client(shared.client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build(),
        shared.session, shared.auth.employeeCache,
        { error("no rule groups") }, { error("no time cards") }, { error("no update dispatcher") },
        { error("no list") }, { error("no time off") }, { fragment },
    )
    private val fragment = object : callbacks2.Listener {
        override fun onComplete() {}
        override fun onResult(result: Any?) {}
    }
    private val store = server.state.timeCards()
    private val worker: ServerState.Employee
    private val card: TimeCardStore.TimeCard

    init {
        val owner = server.state.createAccount("Ann", "Lee", null, null, "secret12")
        val org = server.state.createOrganization("Lee Builders", owner)
        val account = server.state.createAccount("Wes", "Hall", null, null, "secret12")
        worker = server.state.addEmployee(org.id, account, ServerState.WORKER)
        val now = ServerState.now()
        card = TimeCardStore.TimeCard(server.state.nextId(), org.id, worker.id, null, now - 120).apply {
            end = now - 60
            status = TimeCardStore.SUBMITTED
            store.cards[id] = this
        }
        shared.token = server.state.startSession(account).token
        shared.auth.sessionUseCase.loginWithToken(shared.token).subscribe({}, {})
        idleUntil { shared.auth.employeeCache.peekValue()?.organizationId == org.id }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <S : MavericksState, VM : MavericksViewModel<S>> viewModel(type: Class<VM>, state: S): VM =
        (graph.transformers.getValue(type) as app.callbacks3.Transformer<S, VM>).transform(state)

    private fun idleUntil(done: () -> Boolean) {
        repeat(1_500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Idles the main looper until [read] gives a finished result. */
    private fun <S : MavericksState, T> await(vm: MavericksViewModel<S>, read: (S) -> Async<T>): Async<T> {
        idleUntil { withState(vm, read).let { it is Success || it is Fail } }
        return withState(vm, read)
    }

    /** The first value [flow] gives while [action] runs. */
    private fun <T> next(flow: Flow<T>, action: () -> Unit): T {
        val value = GlobalScope.async(Dispatchers.Unconfined) { flow.first() }
        action()
        idleUntil { value.isCompleted }
        return runBlocking { value.await() }
    }

    @Test
    fun signsTheWeeksHoursWithADrawnSignature() {
        val summary = viewModel(SignOffHoursViewModel::class.java, SignOffHoursViewModel.State())
        val data = await(summary) { it.data }()!!
        assertEquals(1, data.workDaySummaries.size)
        assertTrue(!withState(summary) { it.hasChanges })
        val route = next(graph.composeNavigation.navigationFlow) { summary.next() }.destination()
        assertEquals(app.lorneza.ApproveHoursRoute(data.requestId), route)

        val sign = viewModel(ApproveHoursViewModel::class.java, ApproveHoursViewModel.State(data.requestId))
        sign.onSignatureCaptured(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        idleUntil { withState(sign) { it.isSigned } }
        val result = next(graph.signOffHoursResults.results()) {
            sign.submit()
            assertTrue(await(sign) { it.submit } is Success)
        }
        assertEquals(ReviewState.Approved, result)
        // signed hours are not asked for again
        summary.back()
        idleUntil { withState(summary) { it.data } is Fail }
    }

    @Test
    fun theSignatureReachesTheServerAsAWellFormedDataUri() {
        val requestId = await(viewModel(SignOffHoursViewModel::class.java, SignOffHoursViewModel.State())) { it.data }()!!.requestId
        val sign = viewModel(ApproveHoursViewModel::class.java, ApproveHoursViewModel.State(requestId))
        sign.onSignatureCaptured(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888))
        idleUntil { withState(sign) { it.isSigned } }
        sign.submit()
        assertTrue(await(sign) { it.submit } is Success)
        val signature = server.state.area(TimeCardRoutes.SignOffs::class.java) { TimeCardRoutes.SignOffs() }.approvals.getValue(requestId)
        // a strict decoder takes the payload straight after the prefix's comma
        assertTrue(java.util.Base64.getDecoder().decode(signature.removePrefix("data:image/jpeg;base64,")).isNotEmpty())
    }

    @Test
    fun reviewsAManagersChangeAndAsksForACorrection() {
        val manager = server.state.employeesIn(worker.orgId).first { it.id != worker.id }
        card.edits += TimeCardStore.Edit("start_date", card.start - 3600, card.start, manager.id, ServerState.now())
        card.reason = "Started earlier"
        val summary = viewModel(SignOffHoursViewModel::class.java, SignOffHoursViewModel.State())
        val requestId = await(summary) { it.data }()!!.requestId
        idleUntil { withState(summary) { it.hasChanges } }
        val route = next(graph.composeNavigation.navigationFlow) { summary.next() }.destination()
        assertEquals(ReviewChangesRoute(requestId, false), route)

        val review = viewModel(ReviewChangesViewModel::class.java, ReviewChangesViewModel.State(requestId, false))
        val change = await(review) { it.changes }()!!.single().timeCards.single() as timecard.changes.TimeCardHoursChanged
        val start = change.changes.single() as TimeChange
        assertEquals(ChangeField.StartTime, start.event)
        assertEquals("Ann Lee", start.author)
        assertEquals(3600L, start.latestValue.toEpochSecond() - start.initialValue.toEpochSecond())

        val correction = viewModel(RequestChangesViewModel::class.java, RequestChangesViewModel.State(requestId))
        correction.setChangesNote("I started at seven")
        idleUntil { withState(correction) { it.changesNote } == "I started at seven" }
        correction.submit()
        assertTrue(await(correction) { it.request } is Success)
        summary.back()
        idleUntil { withState(summary) { it.data }()?.hasSubmittedCorrection == true }
    }
}
