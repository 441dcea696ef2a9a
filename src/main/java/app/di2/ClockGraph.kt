package app.di2

import activity.mapper.ActivitySegmentMapper
import activity.mapper.ActivitySegmentMapper2
import activity.mapper.ObroNixMapper
import activity.mapper.TimeCardBreakMapper
import activity.mapper.TimeCardMapper2
import app.breaks.MandatoryBreakApi
import app.breaks.MandatoryBreaksRepository
import app.cache.CacheRefresher
import app.cache.PreferenceStore
import app.clock.ClockInUseCase
import app.clockin2.TimeCardClockIn
import app.clockin2.UpdateTimeCardUseCase
import app.core.error.ServiceFactory
import app.di.timecard.AutoClockInDelay
import app.di.timecard.CurrentTimeCardCache
import app.di.timecard.TimeCardCallback
import app.di.timecard.TimeCardEvents
import app.di.timecard.TrackingSession
import app.di12.CurrentTimeCardRepository
import app.di12.SuspendAction
import app.di12.TimeCardRepositoryImpl
import app.di12.TimeCardSynchronizer
import app.di12.TimeCardUpdateDispatcher
import app.jalbefen.WorkFormRepository
import app.mapper.EmployeeInfoMapper
import app.mapper.PersonalDetailsMapper
import app.network.GeofenceApi
import app.network.WorkSiteListApi
import app.schedule.di.ProjectTimeRuleGroupCache
import app.schedule.di.RuleGroupCache
import app.schedule.di.ScheduleRepository
import app.timecard.limit.NextRuleBoundary
import app.timecard5.OfflineTimeCardStore
import app.timecard5.SubmittedTimeCardStore
import app.timecard5.TimeCardBuilder
import app.timecard5.TimeCardRepository
import app.timecard5.TimeCardStoreFactory
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mh.TimeCardModule
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import androidx.work.ListenableWorker
import android.content.Context
import androidx.work.WorkerParameters
import app.factory.WorkerCreator
import com.elvotec.crew.timecards.data.work.PeriodicTimeCardSyncWorker
import com.elvotec.crew.timecards.data.work.TimeCardSyncWork
import javax.inject.Provider
import rules.GetEmployeeRuleGroup
import app.di.timecard.TimeCardUpdateDispatcher as TimeCardUpdateNotifier

/**
 * The clock and the shared time-card core: the time-card API, mappers, local stores, the current-card cache, the
 * repository (app.di.timecard.TimeCardApi), the offline synchronizer and the clock-in / update use cases. The shell
 * hands in its service factory, stores, the sign-in graph, and the parts other areas own: the rule-group repository,
 * the geofence and work-site lookups, the time-card analytics (TimeCardAnalyticsListener), the sync listener
 * (app.di7.TimeCardListener) and the listeners of time-card changes.
 */
class ClockGraph(
    component: AppComponent,
    serviceFactory: ServiceFactory,
    private val gson: Gson,
    private val prefs: PreferenceStore,
    private val cacheRefresher: CacheRefresher,
    private val auth: AuthGraph,
    private val scheduleRepository: () -> ScheduleRepository,
    private val geofenceApi: () -> GeofenceApi,
    private val workSiteApi: () -> WorkSiteListApi,
    trackerOf: () -> TimeCardCallback,
    syncCallbackOf: () -> TimeCardSynchronizer.SyncCallback,
    private val timeCardEvents: Set<TimeCardEvents> = emptySet(),
    private val timeCardHooks: Set<SuspendAction> = emptySet(),
) : AreaGraph(component) {

    private val tracker by lazy(trackerOf)
    private val syncCallback by lazy(syncCallbackOf)

    val timeCardApi by lazy { TimeCardModule.provideTimeCardApi(serviceFactory) }
    // like TimeCardModule: the token client, answering with RxJava 3 types
    val mandatoryBreakApi: MandatoryBreakApi by lazy {
        serviceFactory.authedRetrofit().newBuilder().addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
            .create(MandatoryBreakApi::class.java)
    }

    private val employeeInfoMapper by lazy { EmployeeInfoMapper(PersonalDetailsMapper()) }
    val obroNixMapper by lazy { ObroNixMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()) }
    val timeCardMapper by lazy { TimeCardMapper2(employeeInfoMapper, obroNixMapper, TimeCardBreakMapper()) }
    val tripMapper by lazy { ActivitySegmentMapper2(LocationMapper(), ActivitySegmentMapper(), activity.mapper.WorkSiteMapper()) }

    private val stores by lazy { TimeCardStoreFactory(gson, component.app) }
    val trackingSession by lazy { TrackingSession(prefs) }
    val autoClockInDelay by lazy { AutoClockInDelay(prefs, auth.employeeCache) }
    val ruleGroupCache by lazy { RuleGroupCache(auth.employeeCache, scheduleRepository(), cacheRefresher) }
    val projectTimeRuleGroupCache by lazy { ProjectTimeRuleGroupCache(auth.employeeCache, scheduleRepository(), cacheRefresher) }

    val synchronizer by lazy {
        TimeCardSynchronizer(component.app, syncCallback, SubmittedTimeCardStore(stores, timeCardMapper), auth.profileCache, auth.employeeCache)
    }
    val currentTimeCardCache by lazy {
        CurrentTimeCardCache(
            auth.employeeCache,
            CurrentTimeCardRepository(timeCardApi, timeCardMapper, TimeCardRepository(stores, timeCardMapper), synchronizer),
            cacheRefresher
        )
    }
    val timeCardRepository by lazy {
        TimeCardRepositoryImpl(
            component.app, timeCardApi, timeCardMapper, obroNixMapper, tripMapper, TimeCardBuilder(component.deviceIdPreference),
            auth.employeeCache, currentTimeCardCache, MandatoryBreaksRepository(mandatoryBreakApi), workSiteApi(), synchronizer,
            tracker, TimeCardUpdateDispatcher(CoroutineScope(SupervisorJob() + Dispatchers.IO), timeCardHooks),
            WorkFormRepository(component.app), OfflineTimeCardStore(component.app, gson),
            { ruleGroupCache }, { projectTimeRuleGroupCache }
        )
    }
    val timeCardUpdateNotifier by lazy { TimeCardUpdateNotifier(timeCardEvents, currentTimeCardCache) }
    val updateTimeCard by lazy {
        UpdateTimeCardUseCase(timeCardRepository, auth.employeeCache, currentTimeCardCache, timeCardUpdateNotifier, autoClockInDelay, tracker)
    }
    val timeCardClockIn by lazy {
        TimeCardClockIn(timeCardRepository, updateTimeCard, currentTimeCardCache, trackingSession, tracker, NextRuleBoundary(ruleGroupCache))
    }
    /** The time-card sync workers, for the app's MapWorkerFactory. */
    val workerFactories: Map<Class<out ListenableWorker>, Provider<WorkerCreator>> = mapOf(
        TimeCardSyncWork::class.java to Provider {
            worker { context, params -> TimeCardSyncWork(context, params, synchronizer, updateTimeCard, component.bases.analyticsTracker) }
        },
        PeriodicTimeCardSyncWorker::class.java to Provider {
            worker { context, params -> PeriodicTimeCardSyncWorker(context, params, component.bases.analyticsTracker) }
        },
    )

    private fun worker(create: (Context, WorkerParameters) -> ListenableWorker) = object : WorkerCreator {
        override fun createWorker(context: Context, parameters: WorkerParameters) = create(context, parameters)
    }

    val clockInUseCase by lazy { ClockInUseCase(GetEmployeeRuleGroup(scheduleRepository()), geofenceApi(), timeCardClockIn) }
}
