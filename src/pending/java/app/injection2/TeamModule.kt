/*
 * Builds the team-time object graph by hand: coroutine dispatchers, the HTTP client, the remote
 * team source, repositories, and factories that turn a UI state into a view model. Each provide
 * function receives its dependencies as parameters and constructs its result directly, so callers
 * wire them in order. The ApiClient from provideHttpClientFactory feeds provideTeamWebClient,
 * whose result feeds provideTeamTimeRepository and provideTeamServices, and those feed the
 * use-case providers. Nothing is cached here: every provide call and every factory create call
 * returns a new instance.
 */
package app.injection2

import kotlinx.coroutines.Dispatchers
import android.app.Application
import app.callbacks3.Transformer
import app.client.ApiClient
import app.client.ApiClientConfig
import app.config4.ApiConfig
import app.config4.OkHttpClientProvider
import app.config4.SignatureScreenCallbacks
import app.config4.TimeCardUpdateSource
import app.coroutines.AppCoroutineDispatchers
import app.roles.PresentationModel
import session.SuspendableJob
import app.team.CreateNewTeamState
import app.team.CreateTeamViewModel
import app.teamtime.viewmodel.TeamPickerViewModel
import app.teamtime.viewmodel.TeamSearchState
import app.teams.BulkTimeCardRepository
import app.teams.ClockStatusService
import app.teams.LastTeamStore
import app.teams.TeamMembersSource
import app.teams.TimecardRepository
import app.teams.TimecardSource
import app.teams.client.TeamsWebClient
import app.teams.remote.ManualTimeCardApi
import app.teams.remote.TeamsRemoteSource
import app.teams.route.ConfirmBulkActionState
import app.teams.route.ConfirmTeamActionViewModel
import bulkactions.api.BulkActionsApi
import okhttp3.OkHttpClient
import teamtime.ui.TeamTimeMenuViewModel
import teamtime.ui.TeamTimeState

object TeamModule {

    /**
     * Arguments are positional in the order IO, Default, Main.
     */
    fun provideDispatchers(): AppCoroutineDispatchers {
        return AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)
    }

    fun provideTeamActionUseCase(
        teamActionService: TimecardRepository,
        teamTimeRepository: TeamMembersSource,
        appCoroutineDispatchers: AppCoroutineDispatchers,
        sessionScopeCache: session.SuspendableJob
    ): Transformer<ConfirmTeamActionViewModel, ConfirmBulkActionState> {
        // The factory keeps these four dependencies and passes them into each
        // ConfirmTeamActionViewModel it creates.
        return TeamActionStateFactory(
            teamActionService,
            teamTimeRepository,
            appCoroutineDispatchers,
            sessionScopeCache
        )
    }

    class TeamActionStateFactory(
        private val teamActionService: TimecardRepository,
        private val teamTimeRepository: TeamMembersSource,
        private val appCoroutineDispatchers: AppCoroutineDispatchers,
        private val sessionScopeCache: session.SuspendableJob
    ) : app.callbacks3.Transformer<ConfirmTeamActionViewModel, ConfirmBulkActionState> {

        /**
         * Builds a new view model for every state; no instance is reused between calls.
         */
        override fun create(state: ConfirmBulkActionState): ConfirmTeamActionViewModel {
            return ConfirmTeamActionViewModel(
                state,
                teamActionService,
                teamTimeRepository,
                appCoroutineDispatchers,
                sessionScopeCache
            )
        }
    }

    fun provideTeamServicesUseCase(teamServices: TimecardRepository): Transformer<CreateTeamViewModel, CreateNewTeamState> {
        return TeamServicesStateFactory(teamServices)
    }

    class TeamServicesStateFactory(private val teamServices: TimecardRepository) :
        Transformer<CreateTeamViewModel, CreateNewTeamState> {

        /**
         * Each call pairs the given state with the one shared repository.
         */
        override fun create(state: CreateNewTeamState): CreateTeamViewModel {
            return CreateTeamViewModel(state, teamServices)
        }


    }

    fun provideHttpClientFactory(
        config: ApiConfig,
        okhttpProvider: OkHttpClientProvider
    ): ApiClient {
        // The cast assumes the provider returns a Lazy of OkHttpClient and throws
        // ClassCastException otherwise; the value is read only inside the builder block below.
        val lazy = okhttpProvider.get() as Lazy<OkHttpClient>
        // Engine reuses the app's preconfigured OkHttp client
        val clientBuilder = Ci.a_2.a {
            f(lazy.value)
        }


        // Timeouts are passed in the order connect, read, write, after the API URL.
        return ApiClient(
            ApiClientConfig(
                config.getApiUrl(), config.getConnectTimeoutMillis(), config.getReadTimeoutMillis(),
                config.getWriteTimeoutMillis()
            ), clientBuilder
        )
    }

    /**
     * Backed by the Application so the store can use app-level storage.
     */
    fun provideTeamCache(app: android.app.Application): TimecardSource {
        return LastTeamStore(app)
    }

    fun provideTeamWebClient(httpClientFactory: ApiClient): TeamsWebClient {
        return TeamsRemoteSource(httpClientFactory)
    }

    /**
     * The constructor takes timeCardUpdateNotifier before sessionScopeCache, so the arguments are
     * reordered relative to this function's parameters.
     */
    fun provideTeamCardUseCase(
        teamCache: TimecardSource,
        teamTimeRepository: TeamMembersSource,
        teamAppNavigator: SignatureScreenCallbacks,
        dispatchers: AppCoroutineDispatchers,
        sessionScopeCache: PresentationModel,
        timeCardUpdateNotifier: TimeCardUpdateSource
    ): Transformer<TeamTimeMenuViewModel, TeamTimeState> {
        return TimeCardStateFactory(
            teamCache,
            teamTimeRepository,
            teamAppNavigator,
            dispatchers,
            timeCardUpdateNotifier,
            sessionScopeCache
        )
    }

    /**
     * Dependencies are copied into private fields in init, and create hands them with the search
     * state to each new TeamPickerViewModel.
     */
    class TeamTimeStateFactory(
        teamTimeRepository: TeamMembersSource,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ) :
        Transformer<TeamPickerViewModel, TeamSearchState> {
        private val teamTimeRepository: TeamMembersSource
        private val appCoroutineDispatchers: AppCoroutineDispatchers

        override fun create(state: TeamSearchState): TeamPickerViewModel {
            return TeamPickerViewModel(state, teamTimeRepository, appCoroutineDispatchers)
        }

        init {
            this.teamTimeRepository = teamTimeRepository
            this.appCoroutineDispatchers = appCoroutineDispatchers
        }
    }

    /**
     * Holds all six dependencies for the lifetime of the factory; each create call produces a
     * fresh TeamTimeMenuViewModel from them.
     */
    class TimeCardStateFactory(
        teamCache: TimecardSource,
        teamTimeRepository: TeamMembersSource,
        teamAppNavigator: SignatureScreenCallbacks,
        dispatchers: AppCoroutineDispatchers,
        timeCardUpdateNotifier: TimeCardUpdateSource,
        sessionScopeCache: PresentationModel
    ) :
        Transformer<TeamTimeMenuViewModel, TeamTimeState> {
        private val teamCache: TimecardSource
        private val teamTimeRepository: TeamMembersSource
        private val teamAppNavigator: SignatureScreenCallbacks
        private val dispatchers: AppCoroutineDispatchers
        private val timeCardUpdateNotifier: TimeCardUpdateSource
        private val sessionScopeCache: PresentationModel

        override fun create(state: TeamTimeState): TeamTimeMenuViewModel {
            return TeamTimeMenuViewModel(
                state,
                teamCache,
                teamTimeRepository,
                teamAppNavigator,
                dispatchers,
                timeCardUpdateNotifier,
                sessionScopeCache
            )
        }

        init {
            this.teamCache = teamCache
            this.teamTimeRepository = teamTimeRepository
            this.teamAppNavigator = teamAppNavigator
            this.dispatchers = dispatchers
            this.timeCardUpdateNotifier = timeCardUpdateNotifier
            this.sessionScopeCache = sessionScopeCache
        }
    }

    private fun now(): Xj.f_2 {
        return Xj.a_2.a()
    }

    fun provideTeamTimeRepository(teamsWebClient: TeamsWebClient): TeamMembersSource =
        ClockStatusService(teamsWebClient, timeSource = { now() })

    fun provideTeamTimeUseCase(
        teamTimeRepository: TeamMembersSource,
        appCoroutineDispatchers: AppCoroutineDispatchers
    ): Transformer<TeamPickerViewModel, TeamSearchState> {
        return TeamTimeStateFactory(teamTimeRepository, appCoroutineDispatchers)
    }

    fun provideTeamServices(
        teamApi: ManualTimeCardApi,
        sessionScopeCache: SuspendableJob,
        coreBulkActionRepository: BulkActionsApi,
        teamsWebClient: TeamsWebClient
    ): TimecardRepository {

        // BulkTimeCardRepository takes the session job first and the teams web client before the
        // bulk actions API, so the order differs from this function's parameters.
        return BulkTimeCardRepository(
            sessionScopeCache,
            teamApi,
            teamsWebClient,
            coreBulkActionRepository
        )

    }
}
