package app.teams

import android.app.Application
import android.content.Context
import android.os.Looper
import app.auth.analytics.GetStartedListener
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.SharedPreferenceStore
import app.client.ApiClient
import app.client.ApiClientConfig
import app.di2.AppComponent
import app.di2.AuthGraph
import app.outcome.Outcome
import app.teams.remote.TeamsRemoteSource
import app.workforce.model2.Team
import com.google.gson.Gson
import host.AppRunner
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import mi.AppModule
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import server.TeamStore
import server.TimeCardStore
import server.team
import server.timeCards
import session.OrgIdInterceptor
import teamtime.ui.ClockFilter
import teamtime.ui.TimeStatus
import kotlin.time.Duration.Companion.seconds

/**
 * Team time's data as TeamModule joins it (ClockStatusService over TeamsRemoteSource and the Ktor
 * ApiClient) against the stand-in: a manager's teams and the live clock status of the workers.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class ClockStatusServiceTest {
    private val server = CrewServer.start(0)
    private val state = server.state
    private val owner = state.createAccount("Ann", "Lee", null, null, "secret12")
    private val org = state.createOrganization("Lee Builders", owner)
    private val wes = state.addEmployee(org.id, state.createAccount("Wes", "Hall", null, null, "secret12"), ServerState.WORKER)
    private val kim = state.addEmployee(org.id, state.createAccount("Kim", "Ford", null, null, "secret12"), ServerState.WORKER)
    private val token = state.startSession(owner).token
    private val service: ClockStatusService

    init {
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        val authed = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(authed).addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
        val untracked = object : UserTracker, GetStartedListener {
            override fun logProfileEvent(profile: app.access.Profile, employee: app.access.Employee) {}
            override fun logEmployeeEvent(employee: app.access.Employee) {}
            override fun setSuperProperties() {}
            override fun trackGetStartedClick(mobileOrEmail: String, isValid: Boolean) {}
        }
        val auth = AuthGraph(
            AppComponent.builder().app(app).build(), retrofit, retrofit, Gson(),
            SharedPreferenceStore(app.getSharedPreferences("teams", Context.MODE_PRIVATE)),
            CacheRefresher(AppStateNotifier()), untracked, untracked, emptySet(), { error("no sign-in screens") },
        )
        auth.sessionUseCase.loginWithToken(token).subscribe({}, {})
        repeat(1_500) { if (auth.employeeCache.peekValue() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        val client = authed.newBuilder().addInterceptor(OrgIdInterceptor(AppModule.provideSuspendableJob(lazy { auth.employeeCache }))).build()
        val ktor = ApiClient(ApiClientConfig(server.baseUrl, 10.seconds, 10.seconds, 10.seconds), OkHttp.create { preconfigured = client })
        service = ClockStatusService(TeamsRemoteSource(ktor)) { Clock.System.now() }
    }

    @Test
    fun showsEachWorkersClockStatusAndFiltersByIt() = runBlocking {
        val now = ServerState.now()
        TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, now - 3600).let { state.timeCards().cards[it.id] = it }
        val all = (service.teamMembers(null, ClockFilter.All) as Outcome.Success).value
        assertEquals(1, all.clockedInCount)
        assertEquals(mapOf("Wes Hall" to TimeStatus.ClockedIn, "Kim Ford" to TimeStatus.PendingClockIn, "Ann Lee" to TimeStatus.PendingClockIn),
            all.members.associate { it.name to it.status })
        val clockedIn = (service.teamMembers(null, ClockFilter.ClockedIn) as Outcome.Success).value
        assertEquals(listOf(wes.id), clockedIn.members.map { it.id })
    }

    @Test
    fun aClockOutAWeekAgoOnTodaysWeekdayIsNotToday() = runBlocking {
        val weekAgo = ServerState.now() - 7 * 86_400
        TimeCardStore.TimeCard(state.nextId(), org.id, wes.id, null, weekAgo - 3600)
            .apply { end = weekAgo; status = TimeCardStore.SUBMITTED }.let { state.timeCards().cards[it.id] = it }
        val wesStatus = (service.teamMembers(null, ClockFilter.All) as Outcome.Success).value.members.single { it.name == "Wes Hall" }.status
        assertEquals(false, (wesStatus as TimeStatus.ClockedOut).today)
    }

    @Test
    fun listsTheTeamsAfterEveryoneAndNarrowsToOne() = runBlocking {
        val crew = TeamStore.Group(state.nextId(), org.id, "Roofers", listOf(kim.id), emptyList(), false)
        state.team().groups[crew.id] = crew
        assertEquals(listOf(Team.createEmpty(), Team(crew.id, "Roofers")), (service.loadMembers() as Outcome.Success).value)
        assertEquals(listOf("Kim Ford"), (service.teamMembers(crew.id, null) as Outcome.Success).value.members.map { it.name })
    }

    @Test
    fun aWorkerCannotSeeTeamTime() = runBlocking {
        state.employeeOf(owner.id, org.id)!!.role = ServerState.WORKER
        assertTrue(service.loadMembers() is Outcome.Failure)
    }
}
