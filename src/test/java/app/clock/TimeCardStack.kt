package app.clock

import activity.mapper.ActivitySegmentMapper
import activity.mapper.ActivitySegmentMapper2
import activity.mapper.ObroNixMapper
import activity.mapper.TimeCardBreakMapper
import activity.mapper.TimeCardMapper2
import android.content.Context
import app.access.Employee as Worker
import app.access.Profile
import app.api.AuthApi
import app.api.ProfileApi
import app.auth.AuthRepositoryImpl
import app.auth.ProfileRepository
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.auth.storage.UserTracker
import app.breaks.MandatoryBreakApi
import app.breaks.MandatoryBreaksRepository
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.DeviceIdPreference
import app.cache.SharedPreferenceStore
import app.clockin2.UpdateTimeCardUseCase
import app.core.error.Employee
import app.di.session.UserManager
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardCallback
import app.di.timecard.TimeCardUpdateDispatcher as TimeCardUpdateNotifier
import app.di12.CurrentTimeCardRepository
import app.di12.TimeCardRepositoryImpl
import app.di12.TimeCardSynchronizer
import app.di12.TimeCardUpdateDispatcher
import app.jalbefen.WorkFormRepository
import app.mapper.AuthMapper
import app.mapper.AuthSessionMapper
import app.mapper.EmployeeInfoMapper
import app.mapper.EmployeeMapper
import app.mapper.ManagerSettingsMapper
import app.mapper.OrganizationMapper
import app.mapper.PersonalDetailsMapper
import app.mapper.ProfileMapper
import app.network.WorkSiteListApi
import app.time.Timestamp
import app.timecard5.OfflineTimeCardStore
import app.timecard5.SubmittedTimeCardStore
import app.timecard5.TimeCardBuilder
import app.timecard5.TimeCardRepository
import app.timecard5.TimeCardStoreFactory
import app.timecards.api.TimeCardApi
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import com.google.gson.GsonBuilder
import kotlinx.coroutines.GlobalScope
import androidx.work.Configuration
import androidx.work.WorkManager
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.CrewServer
import java.lang.reflect.Proxy

/**
 * The app's time-card stack (repository, caches, use case) built as the app builds it, signed in on the server
 * stand-in. Its preferences are process-wide keys, so a test class builds it once. Collaborators that no time-card job here reaches (analytics, work-site lookups, rule-group caches) answer
 * nothing.
 */
class TimeCardStack(server: CrewServer, email: String, password: String) {
    val app = RuntimeEnvironment.getApplication()
    private val gson = GsonBuilder().registerTypeAdapter(Timestamp::class.java, Employee()).create()
    private val store = SharedPreferenceStore(app.getSharedPreferences("clock-test", Context.MODE_PRIVATE))
    private val token = AuthTokenPreference(store)
    private val deviceId = DeviceIdPreference(store)
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${token.value}").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
    private val personal = PersonalDetailsMapper()
    private val profileMapper = ProfileMapper(
        personal,
        EmployeeMapper(EmployeeInfoMapper(personal), OrganizationMapper(EmployeeInfoMapper(personal)), ManagerSettingsMapper()),
    )
    private val refresher = CacheRefresher(AppStateNotifier())
    private val userManager = UserManager(gson, app, profileMapper)

    init {
        // what CrewApp's Configuration.Provider does in the app
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
        val session = AuthRepositoryImpl(
            retrofit.create(AuthApi::class.java), profileMapper, AuthMapper(), AuthSessionMapper(profileMapper, personal),
            deviceId,
        ).signInWithEmail(email, password).blockingGet()
        token.setAuthSession(session)
        userManager.saveUser(session.profile)
    }

    private val profileCache = ProfileCache(refresher, token, { error("no log-out here") },
        ProfileRepository(retrofit.create(ProfileApi::class.java), profileMapper, userManager))
    val employeeCache = EmployeeCache(profileCache, inert(), store)
    val employee: Worker get() = employeeCache.requireValue()

    val api: TimeCardApi = retrofit.create(TimeCardApi::class.java)
    private val mapper = TimeCardMapper2(
        EmployeeInfoMapper(personal), ObroNixMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()), TimeCardBreakMapper()
    )
    private val stores = TimeCardStoreFactory(gson, app)
    private val synchronizer = TimeCardSynchronizer(app, inert(), SubmittedTimeCardStore(stores, mapper), profileCache, employeeCache)
    val currentTimeCard = CurrentTimeCardCache(
        employeeCache, CurrentTimeCardRepository(api, mapper, TimeCardRepository(stores, mapper), synchronizer), refresher
    )
    val repository = TimeCardRepositoryImpl(
        app, api, mapper, ObroNixMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()),
        ActivitySegmentMapper2(LocationMapper(), ActivitySegmentMapper(), activity.mapper.WorkSiteMapper()),
        TimeCardBuilder(deviceId), employeeCache, currentTimeCard,
        MandatoryBreaksRepository(retrofit.create(MandatoryBreakApi::class.java)), inert<WorkSiteListApi>(), synchronizer,
        inert<TimeCardCallback>(), TimeCardUpdateDispatcher(GlobalScope, emptySet()), WorkFormRepository(app),
        OfflineTimeCardStore(app, gson), { error("no rule groups here") }, { error("no rule groups here") },
    )
    val updateTimeCard = UpdateTimeCardUseCase(
        repository, employeeCache, currentTimeCard,
        TimeCardUpdateNotifier(emptySet(), currentTimeCard), AutoClockInDelay(store, employeeCache), inert(),
    )

    companion object {
        /** An interface whose calls do nothing and give null. */
        inline fun <reified T> inert(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    }
}
