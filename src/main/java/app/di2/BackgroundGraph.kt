package app.di2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.core.device.DeviceProfile
import app.clockin2.AutoClockIn
import app.clockin2.AutoClockInCanceller
import app.clockin2.TimeCardDeleter
import app.core.error.ServiceFactory
import app.di.timecard.TimeCardCallback
import app.di4.AppStateListener
import app.network.GeofenceCache
import app.di6.CrashReportFilter
import app.di7.AppModuleFactory
import app.di7.CacheStoreFactory
import app.di7.ComponentFactory
import app.transfer.S3TransferProvider
import app.factory.InjectableFragment
import app.factory.WorkerCreator
import app.nav.NavigateToDestination
import app.navigation.presenters.FragmentNavigator
import app.notifications.NotificationHelperFactory
import app.notifications.NotificationIntents
import app.notifications.NotificationRepositoryFactory
import app.notifications.PushNotificationFactory
import app.notifications.TimeCardWorkerCreator
import app.notifications.TimeCardWorkerFactory
import app.wiring.PartnerAppsScheduler
import com.elvotec.core.logging.LoggingInitializer
import com.elvotec.crew.app.data.work.PartnerAppsWorker
import com.elvotec.crew.features.notifications.data.TimeCardNotificationWorker
import com.elvotec.crew.features.notifications.data.fcm.PushTokenManager
import data.network.PartnerAppsApi
import core.di.FeatureToggle
import core.di.ItemListSource
import core.di.Refreshable
import core.di.TimeSummaryComponents
import core.di.TimeSummaryFragment
import core.di.TimeSummaryFragmentTrigger
import core.di.TimeSummaryScreen
import devices.DeviceApi
import javax.inject.Provider
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * Background work: push (token registration, messages as notifications), the ongoing time-card notification, the
 * daily partner-apps report, the start-up parts (logging). The shell hands in its service factory, the sign-in and
 * clock graphs, and the notification links (the app's DeepLinkHandler).
 */
class BackgroundGraph(
    component: AppComponent,
    serviceFactory: ServiceFactory,
    private val auth: () -> AuthGraph,
    private val clock: () -> ClockGraph,
    trackerOf: () -> TimeCardCallback,
    notificationIntentsOf: () -> NotificationIntents,
) : AreaGraph(component) {

    private val app = component.app
    private val notificationIntents by lazy(notificationIntentsOf)
    private val tracker by lazy(trackerOf)
    // the token client, answering with RxJava 3 types
    private val retrofit by lazy {
        serviceFactory.authedRetrofit().newBuilder().addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    val pushTokenManager by lazy { PushTokenManager(app, component.appStateNotifier) }
    val pushTokenRegistrar by lazy {
        PushNotificationFactory.newInstance(
            component.appStateNotifier, component.authTokenPreference, retrofit.create(DeviceApi::class.java),
            DeviceProfile(app, component.deviceIdPreference), pushTokenManager,
        )
    }
    val notificationFactory by lazy { NotificationHelperFactory.newInstance(app, notificationIntents) }
    val notificationHandler by lazy {
        NotificationRepositoryFactory.newInstance(app, clock().currentTimeCardCache, component.authTokenPreference, notificationFactory)
    }
    val partnerAppsScheduler by lazy { PartnerAppsScheduler(app, auth().employeeCache) }
    /** The organization's work sites loaded from the server (active_geofences) and registered as geofences, refreshed every 20 minutes. */
    val geofenceCache by lazy { GeofenceCache(auth().employeeCache, clock().geofenceApi, component.cacheRefresher) }

    // automatic clocking at the work sites' geofences: clock in on entry, undone on a quick exit
    val autoClockIn by lazy {
        clock().run { AutoClockIn(notificationHandler, currentTimeCardCache, auth().employeeCache, ruleGroupCache, timeCardClockIn, autoClockInDelay) }
    }
    val autoClockInCanceller by lazy {
        clock().run {
            AutoClockInCanceller(
                currentTimeCardCache, auth().employeeCache, component.deviceIdPreference, trackingSession,
                TimeCardDeleter(timeCardRepository, currentTimeCardCache, timeCardUpdateNotifier, autoClockInDelay), autoClockInDelay, tracker,
            )
        }
    }

    /** The location tracker's delegate: it initializes the tracker and keeps its session in line with the time card. */
    val meerkatDelegate by lazy {
        clock().run {
            val tracker = component.bases.analyticsTracker
            AppModuleFactory.newInstance(
                app, component.appStateNotifier, CacheStoreFactory.newInstance(component.prefs), component.deviceIdPreference, trackingSession,
                geofencingManager, currentTimeCardCache, auth().employeeCache, ruleGroupCache,
                ComponentFactory.newInstance(app, geofencingManager, currentTimeCardCache, tracker),
                notificationHandler, S3TransferProvider(app, component.configCache), autoClockIn, autoClockInCanceller,
            )
        }
    }

    /** The parts the app creates at start, which follow its state from then on. */
    val appStateListeners: List<AppStateListener> by lazy { listOf(pushTokenRegistrar, notificationHandler, partnerAppsScheduler, meerkatDelegate, geofenceCache) }

    /** The App Startup initializers' parts (InitializerComponent). */
    val initializers: Map<Class<*>, Any> by lazy {
        mapOf(
            LoggingInitializer.LoggingSetup::class.java to LoggingInitializer.LoggingSetup(app, CrashReportFilter()),
            TimeSummaryFragmentTrigger::class.java to
                TimeSummaryComponents.createTrigger(app, timeSummaryHandler, FeatureToggle { true }, ItemListSource { emptyList<Any>() }),
        )
    }

    /** Opens the time summary review on the app's navigation. */
    internal var timeSummaryLauncher: Refreshable by Bound {
        Refreshable { component.start.navigationController.navigateTo(NavigateToDestination(TimeSummaryScreen, null)) }
    }

    /** The area's screens that the app builds itself, for the start path's fragment factory. */
    val fragments: Map<Class<out Fragment>, Provider<out InjectableFragment>> by lazy {
        mapOf(
            TimeSummaryFragment::class.java to Provider {
                component.timeCards.run {
                    TimeSummaryFragment(signOffHoursResults, Provider { FragmentNavigator(component.start.navigationController) }, composeNavigation)
                }
            },
        )
    }
    val timeSummaryHandler by lazy {
        component.timeCards.run {
            TimeSummaryComponents.createHandler({ timeSummaryLauncher.refresh() }, timeSummaryRepository, dispatchers, auth().orgFeaturesCache)
        }
    }

    /** The area's workers, for the app's MapWorkerFactory. */
    @Suppress("UNCHECKED_CAST")
    val workers: Map<Class<out ListenableWorker>, Provider<WorkerCreator>> by lazy {
        mapOf(
            TimeCardNotificationWorker::class.java to
                TimeCardWorkerCreator.create(TimeCardWorkerFactory.create(Provider { notificationHandler })) as Provider<WorkerCreator>,
            PartnerAppsWorker::class.java to Provider<WorkerCreator> {
                object : WorkerCreator {
                    override fun createWorker(context: Context, parameters: WorkerParameters) =
                        PartnerAppsWorker(context, parameters, serviceFactory.authedRetrofit().create(PartnerAppsApi::class.java), auth().employeeCache)
                }
            },
        )
    }
}
