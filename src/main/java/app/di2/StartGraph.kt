package app.di2

import app.contacts.ContactsPermissionRequest
import app.account.EmployeeSaveUseCase
import app.analytics3.AmplitudeTracker
import app.callbacks.PlatformCallbackHandler
import app.core.device.PostNotificationPermissionRequest
import app.factory.FragmentFactoryProvider
import app.factory.MapWorkerFactory
import app.launch.LaunchActivityHolder
import app.launch.LaunchActivityInjector
import app.navigation.MoreNavOptionsFragmentInjector
import app.navigation.NavigationController as TabNavigator
import app.navigation.di.FragmentPresenterFactory
import app.navigation.di.NavFragmentInjector
import app.navigation.di.NavigatorFactory
import app.navigation.di.NavigatorProvider
import app.navigation.di.RouteControllerFactory
import app.navigation.di.ScreenModule
import app.sync.FetchWithRetry
import app.sync.StateSyncer
import app.viewmodel.ComponentFactory
import app.wiring.ReactivationTracker
import app.wiring.RemoteConfigRepository
import com.amplitude.api.Amplitude
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.app.presentation.LaunchActivity
import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment
import com.elvotec.crew.app.presentation.navigation.NavFragment
import com.elvotec.crew.app.presentation.navigation.NavigationViewModel
import common.markers.CompanionHost
import compose.ComposeScreenCallbacks
import data.network.ShortUidApi
import dalvozo.TeamSupervisorNavigator
import dalvozo.TeamSupervisorState
import dalvozo.TeamSupervisorViewModel
import javax.inject.Provider

/**
 * The start path's bindings: the app's navigation (the fragments' factory and the bus every
 * navigator posts to), the navigation view model (config, session, deep links) and what the
 * application, the launch activity and the root fragments take.
 */
class StartGraph(component: AppComponent) : AreaGraph(component) {

    private val app = component.app

    val fragmentFactory by lazy { FragmentFactoryProvider.createFragmentFactory(component.background.fragments + component.teamTime.fragments) }
    val navigationController by lazy { FragmentPresenterFactory.newInstance(fragmentFactory) }

    val deepLinkHandler by lazy {
        val shortLinks = RemoteConfigRepository(component.serviceFactory.publicRetrofit().create(ShortUidApi::class.java))
        ScreenModule.provideScreen(
            app, CompanionHost(), FetchWithRetry(shortLinks, component.authTokenPreference, component.auth.sessionUseCase),
            component.auth.profileCache, component.auth.employeeCache, component.clock.currentTimeCardCache,
            EmployeeSaveUseCase(component.auth.employeeCache), component.auth.orgFeaturesCache,
        )
    }

    private val navigationViewModels by lazy {
        NavigatorProvider.create(
            NavigatorFactory(
                { component.auth.employeeCache }, { component.clock.currentTimeCardCache }, { component.authTokenPreference },
                { component.auth.profileCache }, { StateSyncer(component.configCache, component.configRepository) },
                { SdkModule.createIntercom(app) }, { component.bases.analyticsTracker }, { deepLinkHandler }, { app },
                { component.auth.subscriptionTrialUseCase }, { component.auth.orgFeaturesCache }, { component.auth.projectsRepository },
                RouteControllerFactory({ navigationController }, { component.configCache }),
            )
        ).get() as ComponentFactory
    }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            NavigationViewModel::class.java to navigationViewModels,
            factory(TeamSupervisorViewModel::class.java) { state: TeamSupervisorState ->
                TeamSupervisorViewModel(state, TeamSupervisorNavigator(navigationController), Provider { component.auth.employeeCache })
            },
        )

    val launchActivityHolder by lazy { LaunchActivityHolder() }
    private val notificationPermissionRequest by lazy { PostNotificationPermissionRequest(component.bases.analyticsTracker) }

    fun inject(crewApp: CrewApp) {
        crewApp.employeeCache = component.auth.employeeCache
        crewApp.timeCardSynchronizer = component.clock.synchronizer
        crewApp.legacyPlugins = component.getItems()
        crewApp.crewWorkerFactory = MapWorkerFactory(component.clock.workerFactories + component.workForms.workers + component.background.workers)
    }

    fun inject(activity: LaunchActivity) {
        LaunchActivityInjector.injectNavigator(activity, ComposeScreenCallbacks({ component.bases.screenTracker }, { component.bases.analyticsTracker }))
        LaunchActivityInjector.injectFragmentManager(activity, fragmentFactory)
        LaunchActivityInjector.injectRepository(
            activity, PlatformCallbackHandler(
                app, mapOf(
                    13 to notificationPermissionRequest, ContactsPermissionRequest.CONTACTS_REQUEST to component.org.contactsPermission,
                    // each request's own code: location, background location, the clock-out's notifications, camera, current location
                    10 to component.clock.locationPermission, 11 to component.clock.backgroundLocationPermission,
                    14 to component.clock.clockOutNotificationPermission, 30 to component.clock.cameraPermission,
                    300 to component.clock.currentLocationPermission,
                ),
                // the contact picker answers under 100 (GetContactRequest), the location settings check under 12, the camera under 11
                mapOf(
                    10 to component.auth.selectImagesRequest, 100 to component.org.contactRequest,
                    12 to component.clock.locationSettingsCheck, 11 to component.notes.takePhotoRequest,
                ),
            ),
        )
        LaunchActivityInjector.injectHolder(activity, launchActivityHolder)
    }

    fun inject(fragment: NavFragment) {
        NavFragmentInjector.injectNavigationController(fragment, navigationController)
        NavFragmentInjector.injectNotificationPermissionRequest(fragment, notificationPermissionRequest)
        NavFragmentInjector.injectTransferTracker(fragment, ReactivationTracker(AmplitudeTracker(Amplitude.getInstance())))
    }

    fun inject(fragment: MoreNavOptionsFragment) =
        MoreNavOptionsFragmentInjector.injectPresenter(fragment, TabNavigator(navigationController))
}
