package app.di2

import app.clock2.ClockInObroNixSelectorState
import app.domain.AddressGeocoder
import app.domain.FetchWorksiteUseCase
import app.domain.LoadWorksiteProjectsUseCase
import app.domain.PermissionHandler
import app.domain.PlaceSearch
import app.domain.PlaceSelector
import app.factory3.CurrentLocationPermission
import app.geo.CornerPoints
import app.geofence.PlacesRepository
import app.navigation.NavigationController
import app.network.ProjectApi
import com.elvotec.crew.features.clock.presentation.ClockInObroNixSelectorViewModel
import com.google.android.libraries.places.api.Places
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
import app.clock.CachedOrganizations
import app.clock.ClearClockInPhoto
import app.clock2.ClockNavigator
import app.clock2.ClockState
import app.clock2.ClockViewModel
import app.callbacks2.ResultListener
import app.camera.permission.CameraPermissionCheck
import app.camera.permission.CameraPermissionRequest
import app.clockin.CameraPermissionController
import crew.assignment.di.SelfieIntroState
import crew.assignment.di.SelfieIntroViewModel
import app.di13.AppModule
import app.mivero.state.SelfieCaptureState
import app.mivero.state.SelfieCaptureViewModel
import app.photo.PhotoFileSaver
import com.elvotec.crew.features.mivero.presentation.ImageProxyProcessor
import imaging.ImageResizer
import upload.ResizedImageStream
import app.clockin2.TimeCardDetailUseCase
import app.clockout.ClockOutOnboardingState
import app.clockout.ClockOutOnboardingViewModel
import app.core.device.ForcedPostNotificationRequest
import app.navigation.Navigator
import app.clockin.OnboardingPrefs
import app.clockin2.GeofenceClockOutChecker
import app.core.device.ActivityProvider
import app.di12.LocationAccessController
import app.di12.TimeCardAnalyticsListener
import app.location.permission.BackgroundLocationPermissionRequest
import app.location.permission.LocationPermissionRequest
import app.location.permission.LocationSettingsCheck
import app.location.permission.RequestSource
import app.mapper.EmployeeRefMapper
import app.mapping2.TimeRulesMapper
import app.mapping2.TeamMapper
import app.network.WorkSiteApi
import app.repository.OrganizationRepositoryImpl
import app.rulegroups.EmployeeRuleGroupRepository
import app.timecard.limit.ClockOutLimitApplier
import app.timesummary.TimeSummaryApi
import app.timesummary.TimeSummaryConverter
import activity.mapper.TimeSummaryMapper
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import app.worksite.WorksiteVisitsAggregate
import rulegroupsapi.ServiceRef
import summary.cache.WeekSummaryCache
import workformmapper.WorkFormMapper
import java.lang.reflect.Proxy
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
import app.worksite.mapper.WorkSiteProjectMapper
import app.clock.WorkSiteProjectLoader
import app.clockin.ClockInPhotoDataHook
import com.elvotec.crew.features.mivero.platform.ClockInPhotoWorker
import app.domain.CurrentLocationProvider
import app.domain.GeofenceEventLogger
import app.geofence.GeofencingRepositoryImpl
import app.geofence.SiteProjectRepository
import app.geofence.WorkSiteRepository
import app.geofence2.GeofenceVisitUtil
import app.geofence2.GeofencingManager
import app.geofence2.LocalActiveGeofencesResponse
import app.geofence2.WorkSitesManager
import tellenix.service.MobileSyncApi
import timecard.sync.ProjectDataMapper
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
import com.elvotec.crew.features.autoclock.suggestions.AutoclockSuggestionsViewModel
import com.elvotec.crew.features.autoclock.suggestions.ClockObroNixSuggestionsState
import com.elvotec.crew.timecards.data.work.PeriodicTimeCardSyncWorker
import com.elvotec.crew.timecards.data.work.TimeCardSyncWork
import javax.inject.Provider
import rules.GetEmployeeRuleGroup
import app.di.timecard.TimeCardUpdateDispatcher as TimeCardUpdateNotifier

/**
 * The clock and the shared time-card core: the time-card API, mappers, local stores, the current-card cache, the
 * repository (app.di.timecard.TimeCardApi), the offline synchronizer and the clock-in / update use cases. The shell
 * hands in its service factory, stores, the sign-in graph, and the parts other areas own: the work sites' project
 * suggestions, the current activity, the location request of the tracking service, the Clock
 * tab's navigator, the sync listener
 * (app.di7.TimeCardListener) and the listeners of time-card changes.
 */
class ClockGraph(
    component: AppComponent,
    serviceFactory: ServiceFactory,
    private val gson: Gson,
    private val prefs: PreferenceStore,
    private val cacheRefresher: CacheRefresher,
    private val auth: AuthGraph,
    worksiteProjectsOf: () -> WorkSiteApi,
    activityOf: () -> ActivityProvider,
    locationRequestOf: () -> RequestSource,
    private val navigator: () -> ClockNavigator,
    syncCallbackOf: () -> TimeCardSynchronizer.SyncCallback,
    private val timeCardEvents: Set<TimeCardEvents> = emptySet(),
    private val timeCardHooks: Set<SuspendAction> = emptySet(),
) : AreaGraph(component) {

    val tracker: TimeCardCallback by lazy { TimeCardAnalyticsListener(component.bases.analyticsTracker, projectTimeRuleGroupCache, ruleGroupCache) }
    private val syncCallback = onFirstCall(syncCallbackOf)
    /** The work sites visited under a tracking session, kept on the phone. */
    val workSitesManager by lazy { WorkSitesManager(component.app, gson, component.bases.analyticsTracker) }
    val currentLocation by lazy { CurrentLocationProvider(component.app) }
    val geofencingManager by lazy {
        GeofencingManager(
            component.app, GeofenceVisitUtil(), LocalActiveGeofencesResponse(gson, component.app), currentLocation, workSitesManager,
            trackingSession, component.bases.analyticsTracker,
        )
    }
    private val workSiteService by lazy { rxRetrofit.create(tellenix.service.WorkSiteApi::class.java) }
    val geofenceApi: GeofenceApi by lazy {
        val workSiteProjects = SiteProjectRepository(
            component.app, rxRetrofit.create(MobileSyncApi::class.java), workSiteService,
            WorkSiteProjectMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()), CostCodeMapper(), ProjectDataMapper(),
        )
        GeofencingRepositoryImpl(
            rxRetrofit.create(tellenix.service.GeofenceApi::class.java), geofencingManager, currentLocation,
            WorkSiteProjectLoader(workSiteProjects), component.bases.analyticsTracker,
            GeofenceEventLogger(component.bases.analyticsTracker), workSitesManager,
        )
    }
    val workSiteApi: WorkSiteListApi by lazy { WorkSiteRepository(workSiteService, WorkSiteMapper(), workSitesManager, CostCodeMapper()) }
    private val worksiteProjects = onFirstCall(worksiteProjectsOf)

    val timeCardApi by lazy { TimeCardModule.provideTimeCardApi(serviceFactory) }
    // like TimeCardModule: the token client, answering with RxJava 3 types
    private val rxRetrofit by lazy { serviceFactory.authedRetrofit().newBuilder().addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build() }
    val mandatoryBreakApi: MandatoryBreakApi by lazy { rxRetrofit.create(MandatoryBreakApi::class.java) }

    private val ruleGroupMapper by lazy { TimeRulesMapper(ProjectMapper(), CostCodeMapper(), WorkFormMapper()) }
    val scheduleRepository: ScheduleRepository by lazy {
        EmployeeRuleGroupRepository(
            rxRetrofit.create(ServiceRef::class.java), app.quadevel.RuleGroupCache(gson, component.app, ruleGroupMapper),
            app.quadevel.ProjectTimeRuleGroupCache(gson, component.app, ruleGroupMapper), ruleGroupMapper, TeamMapper(),
            EmployeeRefMapper(PersonalDetailsMapper()),
        )
    }

    private val employeeInfoMapper by lazy { EmployeeInfoMapper(PersonalDetailsMapper()) }
    val obroNixMapper by lazy { ObroNixMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()) }
    val timeCardMapper by lazy { TimeCardMapper2(employeeInfoMapper, obroNixMapper, TimeCardBreakMapper()) }
    val tripMapper by lazy { ActivitySegmentMapper2(LocationMapper(), ActivitySegmentMapper(), activity.mapper.WorkSiteMapper()) }

    private val stores by lazy { TimeCardStoreFactory(gson, component.app) }
    val trackingSession by lazy { TrackingSession(prefs) }
    val autoClockInDelay by lazy { AutoClockInDelay(prefs, auth.employeeCache) }
    val ruleGroupCache by lazy { RuleGroupCache(auth.employeeCache, scheduleRepository, cacheRefresher) }
    val projectTimeRuleGroupCache by lazy { ProjectTimeRuleGroupCache(auth.employeeCache, scheduleRepository, cacheRefresher) }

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
            auth.employeeCache, currentTimeCardCache, MandatoryBreaksRepository(mandatoryBreakApi), workSiteApi, synchronizer,
            tracker, CoroutineScope(SupervisorJob() + Dispatchers.IO).let { TimeCardUpdateDispatcher(it, timeCardHooks + ClockInPhotoDataHook(component.app, it)) },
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
    /** The time-card sync workers and the clock-in photo upload, for the app's MapWorkerFactory. */
    val workerFactories: Map<Class<out ListenableWorker>, Provider<WorkerCreator>> = mapOf(
        TimeCardSyncWork::class.java to Provider {
            worker { context, params -> TimeCardSyncWork(context, params, synchronizer, updateTimeCard, component.bases.analyticsTracker) }
        },
        ClockInPhotoWorker::class.java to Provider { worker { context, params -> ClockInPhotoWorker(context, params) } },
        PeriodicTimeCardSyncWorker::class.java to Provider {
            worker { context, params -> PeriodicTimeCardSyncWorker(context, params, component.bases.analyticsTracker) }
        },
    )

    private fun worker(create: (Context, WorkerParameters) -> ListenableWorker) = object : WorkerCreator {
        override fun createWorker(context: Context, parameters: WorkerParameters) = create(context, parameters)
    }

    val clockInUseCase by lazy { ClockInUseCase(GetEmployeeRuleGroup(scheduleRepository), geofenceApi, timeCardClockIn) }

    // the app's requests, whose answers the launch activity hands back by their codes (StartGraph)
    val locationPermission by lazy { LocationPermissionRequest(component.bases.analyticsTracker) }
    val backgroundLocationPermission by lazy { BackgroundLocationPermissionRequest(component.bases.analyticsTracker) }
    val locationSettingsCheck by lazy { LocationSettingsCheck(onFirstCall(locationRequestOf)) }
    val cameraPermission by lazy { CameraPermissionRequest() }
    val currentLocationPermission by lazy { CurrentLocationPermission() }
    val clockOutNotificationPermission by lazy { ForcedPostNotificationRequest(component.bases.analyticsTracker) }

    val locationAccess by lazy {
        LocationAccessController(onFirstCall(activityOf), locationPermission, backgroundLocationPermission, locationSettingsCheck)
    }
    // the time-cards area's week summary (TimeCardsGraph.weekSummaries) once its graph is joined
    val weekSummaries by lazy {
        CachedOrganizations(OrganizationRepositoryImpl(rxRetrofit.create(TimeSummaryApi::class.java), TimeSummaryConverter(TimeSummaryMapper())), WeekSummaryCache())
    }
    val cameraAccess by lazy { CameraPermissionController(onFirstCall(activityOf), cameraPermission, CameraPermissionCheck(cameraPermission)) }
    val clockInPhotoPrefs by lazy { OnboardingPrefs { component.app.filesDir.path } }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(ClockViewModel::class.java) { s: ClockState ->
                ClockViewModel(
                    s, auth.employeeCache, ruleGroupCache, component.app, currentTimeCardCache, trackingSession, locationAccess,
                    clockInUseCase, weekSummaries, GeofenceClockOutChecker(geofenceApi, ruleGroupCache, ClockOutLimitApplier(ruleGroupCache)),
                    WorksiteVisitsAggregate(timeCardRepository, workSiteApi, worksiteProjects), auth.clockOutOnboardingPreference,
                    clockInPhotoPrefs, ClearClockInPhoto(), tracker, component.bases.analyticsTracker, component.bases.screenTracker,
                    Dispatchers.Default, projectTimeRuleGroupCache, component.workForms.triggers, onFirstCall(navigator),
                    updateTimeCard,
                )
            },
            factory(ClockInObroNixSelectorViewModel::class.java) { s: ClockInObroNixSelectorState ->
                ClockInObroNixSelectorViewModel(
                    s, LoadWorksiteProjectsUseCase(worksiteProjects, currentLocation), FetchWorksiteUseCase(worksiteProjects),
                    projectTimeRuleGroupCache,
                    // the client as ServiceModule.providePlacesClient (pending) makes it, on the first search
                    PlaceSearch(onFirstCall<ProjectApi> {
                        Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
                        PlacesRepository(Places.createClient(component.app), CornerPoints())
                    }),
                    PlaceSelector(auth.employeeCache, SiteProjectRepository(
                        component.app, rxRetrofit.create(MobileSyncApi::class.java), workSiteService,
                        WorkSiteProjectMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()), CostCodeMapper(), ProjectDataMapper(),
                    )),
                    PermissionHandler(currentLocationPermission), currentLocation, AddressGeocoder(component.app),
                    NavigationController(component.start.navigationController),
                )
            },
            factory(AutoclockSuggestionsViewModel::class.java) { s: ClockObroNixSuggestionsState -> AutoclockSuggestionsViewModel(s, tracker, onFirstCall(navigator)) },
            factory(SelfieIntroViewModel::class.java) { s: SelfieIntroState ->
                SelfieIntroViewModel(s, cameraAccess, clockInPhotoPrefs, onFirstCall<ResultListener> { navigator() as ResultListener })
            },
            factory(SelfieCaptureViewModel::class.java) { s: SelfieCaptureState ->
                val faces = ImageProxyProcessor(AppModule.provideFaceDetector(AppModule.defaultFaceOptions()))
                val photos = AppModule.provideImageStore(component.app, ResizedImageStream(ImageResizer(component.app)))
                SelfieCaptureViewModel(s, cameraAccess, faces, PhotoFileSaver(photos, Dispatchers.IO), onFirstCall(navigator))
            },
            factory(ClockOutOnboardingViewModel::class.java) { s: ClockOutOnboardingState ->
                ClockOutOnboardingViewModel(
                    s, auth.employeeCache, clockOutNotificationPermission, TimeCardDetailUseCase(timeCardRepository),
                    auth.clockOutOnboardingPreference,
                    // the onboarding's reset (finished or left) closes it
                    object : Navigator by onFirstCall(navigator) { override fun initialize() = showNone() },
                )
            },
        )


    /** A part handed in by another area, resolved on its first call: a job that never reaches it runs without it. */
    private inline fun <reified T : Any> onFirstCall(noinline resolve: () -> T): T {
        val target by lazy(resolve)
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            try {
                method.invoke(target, *(args ?: emptyArray()))
            } catch (e: java.lang.reflect.InvocationTargetException) {
                throw e.targetException
            }
        } as T
    }
}
