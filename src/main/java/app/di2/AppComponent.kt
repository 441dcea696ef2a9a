package app.di2

import app.navigation.presenters.FragmentNavigator
import app.navigation.presenters.TimeOffPresenter
import app.clock2.ClockTabNavigator
import app.geofence.ClockInObroNixProtoData
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import app.worksite.mapper.WorkSiteProjectMapper
import tellenix.service.JobCodeApi
import tellenix.service.MobileSyncApi
import timecard.sync.ProjectDataMapper
import app.di7.TimeCardListener
import app.di7.BootReceiverInjector
import boot.MeerkatBootReceiverInjector
import com.elvotec.core.startup.InitializerComponent
import com.elvotec.crew.features.meerkat.MeerkatBootReceiver
import Aa.Settings
import android.app.Application
import app.di15.WorkFormsInjector
import app.workform.submissions.WorkFormsView
import app.workform.submissions.WorkFormsNavigator
import app.workform.submissions.LibraryFragmentInjector
import app.workform.submissions.SubmissionsFragmentInjector
import com.elvotec.crew.features.jalbefen.presentation.WorkFormLibraryFragment
import com.elvotec.crew.features.jalbefen.presentation.WorkFormSubmissionsFragment
import app.analytics2.GetStartedTracker
import app.auth.EmployeeEventTracker
import app.auth.injection.AuthLandingInjector
import app.auth.injection.AuthLandingPresenter
import com.elvotec.crew.features.auth.presentation.AuthLandingFragment
import com.elvotec.crew.features.auth.presentation.login.AccountNotFoundFragment
import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetDialogFragment
import app.access2.FeatureAccessChecker
import app.account.di.ProductPlanComponent
import injection.CoreComponentInjector
import app.auth.storage.AuthTokenPreference
import app.auth.storage.UserTracker
import app.cache.AppStateNotifier
import app.cache.CacheRefresher
import app.cache.DeviceIdPreference
import app.cache.PreferenceStore
import app.cache.SharedPreferenceStore
import app.cache2.Duration2
import app.config2.ConfigMapper
import app.core.device.DeviceProfile
import app.core.error.ServiceFactory
import app.transfer.ConfigCache
import app.wiring.ConfigRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import data.network.ConfigApi
import android.content.Context
import app.core.error.Employee as TimestampAdapter
import data.network.ApiClientModule
import data.network.ApiErrorResolverImpl
import data.network.ApiServiceFactory
import devmode.DeveloperModeToggle
import mi.AppModule
import settings.ConfigStore
import app.cache.AnalyticsTracker
import app.cache.ErrorDetailsResolver
import app.callbacks2.LegacyPlugin
import app.callbacks3.Transformer
import app.navigation.Navigator
import app.navigation.presenters.ActionNavigator2
import app.navigation.presenters.ClockPresenter
import app.tracking.ScreenTracker
import app.viewmodel.AssistedViewModelFactory
import app.auth.injection.AuthNavigator
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.app.presentation.LaunchActivity
import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment
import com.elvotec.crew.app.presentation.navigation.NavFragment

/**
 * The app's object graph, written by hand: each binding is a lazy singleton built through the
 * existing factories and modules. Areas add theirs in app/di2/<Area>Graph.kt, one line each below.
 */
class AppComponent private constructor(val app: Application) : MoreNavComponent, CoreComponentInjector, WorkFormsInjector, ProductPlanComponent,
    MeerkatBootReceiverInjector, InitializerComponent {

    internal val graphs = mutableListOf<AreaGraph>()

    // The shell: settings, stores, the network stack and the app config.
    val gson: Gson by lazy {
        // The app's Gson adapters (KClassProvider), each for its own class.
        GsonBuilder().apply {
            (setOf(TimestampAdapter()) + TasksGraph.jsonAdapters + ProjectsGraph.jsonAdapters).forEach { registerTypeAdapter(it.kClass.java, it) }
        }.create()
    }
    val prefs: PreferenceStore by lazy { SharedPreferenceStore(app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)) }
    private val settings by lazy { Settings.Source(app) }
    // Made with the component, on the main thread (CrewApp builds it in onCreate): it adds a process-lifecycle observer,
    // which the lazy parts below, first touched on any thread, could not.
    val appStateNotifier = AppStateNotifier()
    val cacheRefresher by lazy { CacheRefresher(appStateNotifier) }
    val userTracker: UserTracker by lazy { EmployeeEventTracker(bases.analyticsTracker) }
    val authTokenPreference by lazy { AuthTokenPreference(prefs) }
    val deviceIdPreference by lazy { DeviceIdPreference(prefs) }
    private val apiConfig by lazy {
        val config = AppModule.provideApiConfig(settings)
        ApiServiceFactory.ApiConfig(
            config.apiUrl,
            settings.publicAuthHeader,
            Duration2(config.connectTimeoutMillis),
            Duration2(config.readTimeoutMillis),
            Duration2(config.writeTimeoutMillis),
        )
    }
    private val developerMode by lazy { DeveloperModeToggle(app, prefs) }
    internal val httpClients by lazy {
        ApiClientModule(
            app,
            apiConfig,
            DeviceProfile(app, deviceIdPreference),
            userTracker,
            authTokenPreference,
            ApiErrorResolverImpl(gson, bases.analyticsTracker),
            developerMode,
            AppModule.provideSuspendableJob(lazy { auth.employeeCache }),
        )
    }
    // The start path: the app's navigation, the application's and the root screens' bindings.
    internal val start by lazy { StartGraph(this) }

    /** The sign-in screens' navigator, on the app's navigation. */
    internal var authNavigator: AuthLandingPresenter by Bound { AuthNavigator(start.navigationController) }

    /** The Clock tab's navigator ([app.clock2.ClockNavigator] on the app's navigation). */
    internal var clockNavigator: app.clock2.ClockNavigator by Bound { ClockTabNavigator(start.navigationController) }

    /** The work-form screens' navigator ([app.workform.submissions.WorkFormsNavigator] on the app's navigation). */
    internal var workFormsNavigator: WorkFormsView by Bound { WorkFormsNavigator(start.navigationController) }

    val serviceFactory: ServiceFactory by lazy { ApiServiceFactory(gson, apiConfig, httpClients) }
    internal val configRepository by lazy {
        val mapper = ConfigMapper()
        ConfigRepository(serviceFactory.publicRetrofit().create(ConfigApi::class.java), mapper, ConfigStore(gson, app, mapper))
    }
    val configCache by lazy { ConfigCache(cacheRefresher, configRepository) }

    // Area graphs, one line each.
    internal val bases = BasesGraph(this)
    // Built on first use: its stores register their preference keys once a process.
    internal val auth by lazy {
        AuthGraph(
            this, serviceFactory.publicRetrofit(), serviceFactory.authedRetrofit(), gson, prefs, cacheRefresher, userTracker,
            GetStartedTracker(bases.analyticsTracker), setOf(org.onboardingStore, pushTokenLogoutHook()), { authNavigator },
        )
    }
    internal val tasks = TasksGraph(this, serviceFactory.authedRetrofit(), gson, ApiErrorResolverImpl(gson, bases.analyticsTracker), bases.errorDetailsResolver)
    internal val notes = NotesGraph(this)
    internal val clock: ClockGraph by lazy {
        ClockGraph(
        this, serviceFactory, gson, prefs, cacheRefresher, auth,
        {
            ClockInObroNixProtoData(
                app, serviceFactory.authedRetrofit().create(MobileSyncApi::class.java), serviceFactory.authedRetrofit().create(JobCodeApi::class.java),
                WorkSiteMapper(), WorkSiteProjectMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper()), CostCodeMapper(), ProjectDataMapper(),
                cacheRefresher, auth.employeeCache,
            )
        },
        { start.launchActivityHolder },
        { background.meerkatDelegate },
        { clockNavigator },
        { TimeCardListener() },
        timeCardEvents = timeCards.timeCardEvents,
    )
    }
    internal val workForms by lazy {
        WorkFormsGraph(
            this, serviceFactory, AppModule.provideSuspendableJob(lazy { auth.employeeCache }), { auth.orgFeaturesCache },
            bases.analyticsTracker,
        ) { workFormsNavigator }
    }

    internal val timeCards: TimeCardsGraph by lazy {
        TimeCardsGraph(
            this, serviceFactory.authedRetrofit(), serviceFactory.retrofit(), AppModule.provideSuspendableJob(lazy { auth.employeeCache }),
            auth.employeeCache, { clock.ruleGroupCache }, { clock.timeCardRepository }, { clock.timeCardUpdateNotifier },
            { ClockPresenter(start.navigationController) },
            { TimeOffPresenter(start.navigationController) },
            { FragmentNavigator(start.navigationController) },
            notes = { tasks.notes },
        )
    }

    internal val org by lazy { OrgGraph(this, developerMode) }
    internal val teamTime by lazy { TeamTimeGraph(this, serviceFactory.authedRetrofit()) }
    internal val orgSettings by lazy { OrgSettingsGraph(this) }

    /** At log-out the device's push token is removed from the account (the registrar, made with the background graph). */
    private fun pushTokenLogoutHook() = object : app.auth.storage.OnboardingController {
        override fun onLogout() = background.pushTokenRegistrar.onLogout()
    }

    internal val background: BackgroundGraph by lazy {
        BackgroundGraph(this, serviceFactory, { auth }, { clock }, { clock.tracker }) { start.deepLinkHandler }
    }

    /** The projects screens' navigator ([app.navigation.presenters.ActionNavigator2] on the app's navigation). */
    internal var projectsNavigator: app.chart.format.SchedulingView by Bound { ActionNavigator2(start.navigationController, app) }
    internal val projects by lazy {
        ProjectsGraph(
            this, serviceFactory.authedRetrofit(), { auth.employeeCache },
            { tasks.notes }, { projectsNavigator },
        )
    }

    private val viewModelFactories: Map<Class<*>, Any> by lazy {
        start; auth; clock; workForms; timeCards; org; projects; teamTime; orgSettings
        graphs.fold(emptyMap<Class<*>, Any>()) { all, graph -> all + graph.viewModelFactories }
    }

    private val assistedViewModelFactory by lazy { AssistedViewModelFactory(viewModelFactories) }

    override fun getParams(): Map<*, *> = viewModelFactories

    override fun viewModelFactory(): AssistedViewModelFactory = assistedViewModelFactory

    private val transformers: Map<Class<*>, Transformer<*, *>> by lazy {
        viewModelFactories // every graph is built first
        graphs.fold(emptyMap()) { all, graph -> all + graph.transformers }
    }

    override fun viewModelFactories(): Map<Class<*>, Transformer<*, *>> = transformers

    override fun getLocalStore(): AnalyticsTracker = bases.analyticsTracker

    override fun getNetworkStore(): Navigator = start.navigationController

    override fun getRepository(): ErrorDetailsResolver = bases.errorDetailsResolver

    override fun getCacheStore(): ScreenTracker = bases.screenTracker

    override fun getSettings(): AssistedViewModelFactory = assistedViewModelFactory

    override fun inject(fragment: AuthLandingFragment) = AuthLandingInjector.injectPresenter(fragment, authNavigator)

    override fun inject(fragment: AccountNotFoundFragment) = auth.inject(fragment, authNavigator)

    override fun inject(fragment: ProductPlanBottomSheetDialogFragment) = auth.inject(fragment)

    override fun getPresenter(): FeatureAccessChecker = auth.featureAccessChecker

    override fun injectLibraryFragment(fragment: WorkFormLibraryFragment) = LibraryFragmentInjector.injectPresenter(fragment, workFormsNavigator)

    override fun injectSubmissionsFragment(fragment: WorkFormSubmissionsFragment) = SubmissionsFragmentInjector.injectPresenter(fragment, workFormsNavigator)

    /** Set up after WorkManager, at the end of the application's start: the parts that follow the app's state. */
    override fun getItems(): Set<LegacyPlugin> = setOf(object : LegacyPlugin {
        override fun init() {
            background.appStateListeners
        }
    })

    override fun inject(app: CrewApp) = start.inject(app)

    override fun inject(activity: LaunchActivity) = start.inject(activity)

    override fun inject(fragment: NavFragment) = start.inject(fragment)

    override fun inject(fragment: MoreNavOptionsFragment) = start.inject(fragment)

    override val initializers: Map<Class<*>, Any> get() = background.initializers

    override fun injectMembers(injector: MeerkatBootReceiver) = BootReceiverInjector.injectBootDependency(injector, background.meerkatDelegate)

    class Builder {
        private var app: Application? = null

        fun app(app: Application): Builder = apply { this.app = app }

        fun build(): AppComponent = AppComponent(requireNotNull(app) { "app is required" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
