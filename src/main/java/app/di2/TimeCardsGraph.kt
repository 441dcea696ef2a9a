package app.di2

import dalvozo.EmployeeNavigator
import app.auth.storage.EmployeeCache
import app.client.ApiClient
import app.client.ApiClientConfig
import app.teams.BulkTimeCardRepository
import app.teams.ClockStatusService
import app.teams.TeamMembersSource
import app.teams.TimecardRepository
import app.teams.LastTeamStore
import activity.mapper.ActivitySegmentMapper
import activity.mapper.ActivitySegmentMapper2
import activity.mapper.TimeCardBreakMapper
import activity.mapper.TimeCardMapper
import activity.mapper.WorkSiteMapper
import app.crew.map.CrewMapState
import app.factories.search.ActiveWorkRepository
import app.pagecache.ActiveWorkSitePageCache
import app.pagecache.CrewTimeCardsPageCache
import app.timecard4.ActiveTimeCardLoader
import app.timecard4.GetCrewTimeCardsPage
import app.timecard4.CrewTimeCardsSync
import com.elvotec.crew.features.crew.presentation.map.CrewMapViewModel
import orgapi.OrgWorkDataApi
import app.mapper.EmployeeInfoMapper
import app.mapper.PersonalDetailsMapper
import app.worksite.mapper.LocationMapper
import app.config4.SignatureScreenCallbacks
import dalvozo.RoleResolver
import teamtime.ui.TeamTimeMenuViewModel
import teamtime.ui.TeamTimeState
import app.teams.remote.ManualTimeCardApi
import app.teams.remote.TeamsRemoteSource
import app.teams.route.ConfirmBulkActionState
import app.teams.route.ConfirmTeamActionViewModel
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.milliseconds
import app.clockin2.LoadTimeCardsUseCase
import app.clockin2.TimeCardBatchCreator
import app.clockin2.TimeCardCreator
import app.schedule.ShiftBuilder
import app.timecard.breaks.AddTimeCardState
import app.timecard.breaks.BreakEditorViewModel
import app.navigation.presenters.WorkerSelectionPresenter
import app.navigation.presenters.ObroNixPresenter
import app.domain.FilteredPageLoader
import app.domain.PlaceSelector
import app.domain.WorksiteListUseCase
import app.geofence.SiteRepositoryImpl
import app.interactors.TimeCardWorkSiteLoader
import app.worksite.mapper.CostCodeMapper
import obronix.CreateObroNixState
import obronix.WorkSiteSelectionViewModel
import tellenix.service.JobCodeApi
import app.obronix.CostAllocationsPresenter
import app.obronix.CostAllocationsState
import app.obronix.ObroNixViewModel
import app.obronix.edit.EditAutoObroNixState
import app.obronix.edit.EditAutoObroNixViewModel
import app.velvitix.EditObroNixState
import app.velvitix.EditObroNixViewModel
import app.obronix.ProjectCostAllocationsState
import app.clockin2.ObroNixFetcher
import app.clockin2.TimeCardDeleter
import app.clockin2.TimeCardDetailUseCase
import app.clockin2.TimeCardRefresher
import app.clockin2.TimeCardSubmitValidator
import app.clockin2.TimeCardSyncUseCase
import app.di12.TimeCardAnalyticsListener
import app.epoxy.models.AutomationInformationViewModel
import app.epoxy.models.MultipleAutomationInformationState
import app.note.model.Attachment
import app.note.model.AttachmentState
import app.note.model.NoteType
import app.note.repository.ConfigRef
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.timecard10.TimeCardDetailViewModel
import app.timecard10.TimeCardState
import app.timecard10.TimeCardView
import app.callbacks3.Transformer
import app.navigation.presenters.FragmentNavigator
import app.navigation.presenters.TimeCardPresenter
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffState
import com.elvotec.crew.timecards.presentation.photo.ShowClockInPhotoViewModel
import jalbefen.presenter.WorkFormPresenter
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffViewModel
import forms.SignOffSubmissionApi
import forms.WorkFormRepository as SignOffSubmissions
import app.clockin2.ReportUseCase
import templates.AlertType
import app.changes.RequestChangesViewModel
import app.clock.CachedOrganizations
import app.clockin2.TimeCardPagingUseCase
import app.clockin2.TimeCardsRefresher
import app.coroutines.AppCoroutineDispatchers
import app.di.api.AllTimeCardsCache
import app.di.provider.TimeOffsState
import app.di.provider.TimeOffsViewModel
import app.timeoff.TimeOffRequestApi
import app.timeoff.domain.SettingsRepository
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailState
import com.elvotec.crew.timeoffs.presentation.filters.TimeOffFilterState
import com.elvotec.crew.timecards.presentation.filters.TimeCardFilterState
import com.elvotec.crew.timecards.presentation.filters.TimeCardFilterViewModel
import com.elvotec.crew.timeoffs.presentation.filters.TimeOffFilterViewModel
import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailViewModel
import inject.providers.LeavePolicyMapper
import inject.providers.TimeOffMapper
import inject.providers.TimeOffResultMapper
import timeoff.TimeOffRepository
import app.di.timecard.TimeCardApi
import app.di.timecard.TimeCardEvents
import app.di.timecard.TimeCardPageCache
import app.di.timecard.TimeCardUpdateDispatcher
import app.image.ImageResizer
import app.lorneza.ApproveHoursRepositoryImpl
import app.lorneza.ApproveHoursViewModel
import app.navigation2.AppNavigationController
import app.navigation2.ComposeNavigation
import app.presenters.TimeCardsState
import app.presenters.TimeCardsViewModel
import app.repository.OrganizationRepositoryImpl
import app.schedule.di.RuleGroupCache
import app.timecard8.TimeCardSummaryLoader
import app.timesummary.TimeSummaryApi
import app.timesummary.TimeSummaryConverter
import app.timesummary.changes.GetChanges
import app.timesummary.changes.ReviewChangesViewModel
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import app.work.ClockContext
import app.work.TimeSummaryRepository
import activity.mapper.TimeSummaryMapper
import app.teamtime.viewmodel.TeamPickerViewModel
import app.team.CreateNewTeamState
import app.team.CreateTeamViewModel
import app.teamtime.viewmodel.TeamSearchState
import callbacks2.Listener
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingViewModel
import kotlinx.coroutines.Dispatchers
import results.SignOffHoursResultPublisher
import retrofit2.Retrofit
import session.ActiveUserSession
import session.SuspendableJob
import signoff.hours.SignOffHoursViewModel
import summary.cache.WeekSummaryCache
import tellenix.api.TimeSummarySignOffApi
import timecards.TimeCardsNavigator
import timeoff.ui.DelegatingTimeOffsNavigator
import timeoff.ui.TimeOffView
import com.elvotec.crew.timeoffs.presentation.form.TimeOffFormViewModel
import com.elvotec.crew.timeoffs.presentation.form.TimeOffRequestFormState
import app.factory2.TimeOffFormMapper
import app.domain.FilteredFetcher
import app.domain.OrganizationListUseCase
import app.domain.RangeFetcher
import usecases.CreateTimeOffUseCase
import usecases.GetLeavePoliciesUseCase
import usecases.UpdateTimeOffUseCase

/**
 * Time cards, their list and landing, and the hours sign-off: APIs, caches, loaders and the view
 * model factories. The shell hands in its Retrofit clients (Gson and kotlinx JSON, both on the
 * session client), the session, the shared caches and the time-card repository, and the
 * navigators.
 */
class TimeCardsGraph(
    component: AppComponent,
    retrofit: Retrofit,
    jsonRetrofit: Retrofit,
    session: SuspendableJob<ActiveUserSession>,
    private val employeeCache: EmployeeCache,
    private val ruleGroupCache: () -> RuleGroupCache,
    private val timeCardRepository: () -> TimeCardApi,
    private val timeCardUpdates: () -> TimeCardUpdateDispatcher,
    private val navigator: () -> TimeCardsNavigator,
    private val timeOffView: () -> TimeOffView,
    private val fragmentNavigator: () -> Listener,
    private val timeCardView: () -> TimeCardView = { TimeCardPresenter(component.start.navigationController, employeeCache) },
    private val notes: () -> ConfigRef = { throw UnsupportedOperationException("The notes repository is not in the build yet") },
) : AreaGraph(component) {

    val dispatchers = AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)

    private val timeSummaryApi: TimeSummaryApi by lazy { retrofit.create(TimeSummaryApi::class.java) }
    internal val timeSummarySignOffApi: TimeSummarySignOffApi by lazy { jsonRetrofit.create(TimeSummarySignOffApi::class.java) }

    val weekSummaryCache = WeekSummaryCache()
    val allTimeCardsCache by lazy { AllTimeCardsCache(employeeCache) }

    /** The list's caches, which hear of time-card changes through the shared update dispatcher. */
    val timeCardEvents: Set<TimeCardEvents> by lazy { setOf(weekSummaryCache, crewCards, TimeCardPageCache.TimeCardCacheGroup(setOf<TimeCardPageCache>(allTimeCardsCache))) }

    val weekSummaries by lazy {
        CachedOrganizations(OrganizationRepositoryImpl(timeSummaryApi, TimeSummaryConverter(TimeSummaryMapper())), weekSummaryCache)
    }
    val timeCardSummaryLoader by lazy {
        TimeCardSummaryLoader(weekSummaries, TimeCardPagingUseCase(timeCardRepository(), employeeCache), allTimeCardsCache, employeeCache)
    }

    val composeNavigation: ComposeNavigation by lazy { AppNavigationController() }
    val signOffHoursResults by lazy { SignOffHoursResultPublisher() }
    internal val timeSummaryRepository by lazy { TimeSummaryRepository(timeSummarySignOffApi, ClockContext(), session) }
    val imageResizer by lazy { ImageResizer() }
    /** The organization's cost codes, for the add-allocation wizard's cost-code step. */
    private val costCodes by lazy { SiteRepositoryImpl(retrofit.create(JobCodeApi::class.java), CostCodeMapper()) }
    private val signOffSubmissions by lazy { SignOffSubmissions(retrofit.create(SignOffSubmissionApi::class.java)) }
    val timeOffRepository by lazy {
        val mapper = TimeOffMapper()
        TimeOffRepository(retrofit.create(TimeOffRequestApi::class.java), mapper, TimeOffResultMapper(), LeavePolicyMapper(mapper))
    }

    /** Team time's server calls (the Ktor client on the session's OkHttp client) and a team's bulk time card work. */
    private val teamsClient by lazy {
        val client = component.httpClients.sessionClientLazy.value
        TeamsRemoteSource(ApiClient(ApiClientConfig(jsonRetrofit.baseUrl().toString(), client.connectTimeoutMillis.milliseconds,
            client.readTimeoutMillis.milliseconds, client.writeTimeoutMillis.milliseconds), OkHttp.create { preconfigured = client }))
    }
    private val activeSession = session
    private val lastTeam by lazy { LastTeamStore(component.app) }
    private val teamNavigator: SignatureScreenCallbacks by lazy { EmployeeNavigator(component.start.navigationController, employeeCache) }
    val teamMembers: TeamMembersSource by lazy { ClockStatusService(teamsClient) { Clock.System.now() } }
    val teamActions: TimecardRepository by lazy {
        BulkTimeCardRepository(session, jsonRetrofit.create(ManualTimeCardApi::class.java), teamsClient, component.tasks.bulkActionsRepository)
    }

    /** Manual time cards, one a worker, through the clock's repository. */
    val createTimeCards by lazy {
        val clock = component.clock
        TimeCardBatchCreator(TimeCardCreator(timeCardRepository(), clock.currentTimeCardCache, employeeCache, clock.trackingSession, timeCardUpdates()),
            employeeCache, component.bases.errorDetailsResolver)
    }

    /** The notes data source, resolved when a card's notes are first loaded. */
    private val notesSource = object : ConfigRef {
        override fun list(ownerId: Int, monthId: Int, type: NoteType) = notes().list(ownerId, monthId, type)

        override fun downloadAttachment(attachment: Attachment) = notes().downloadAttachment(attachment)

        override fun openDownloadedFile(completeDownload: AttachmentState.Complete) = notes().openDownloadedFile(completeDownload)

        override fun create(ownerId: Int, createAction: app.note.model.NoteAction.Create) = notes().create(ownerId, createAction)

        override fun update(ownerId: Int, updateAction: app.note.model.NoteAction.Update) = notes().update(ownerId, updateAction)

        override fun delete(orgId: Int, deleteAction: app.note.model.NoteAction.Delete) = notes().delete(orgId, deleteAction)
    }

    /** The crew map's work sites and crew time cards of a day (OrgWorkDataApi), its cards page refreshed while the map shows. */
    private val crewWork by lazy {
        ActiveWorkRepository(retrofit.create(OrgWorkDataApi::class.java), WorkSiteMapper(), TimeCardMapper(EmployeeInfoMapper(PersonalDetailsMapper()),
            TimeCardBreakMapper(), ActivitySegmentMapper2(LocationMapper(), ActivitySegmentMapper(), WorkSiteMapper())))
    }
    private val crewCards by lazy { CrewTimeCardsSync(CrewTimeCardsPageCache(), component.cacheRefresher, GetCrewTimeCardsPage(crewWork)) }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(CrewMapViewModel::class.java) { s: CrewMapState ->
                CrewMapViewModel(s, employeeCache, ActiveTimeCardLoader(crewWork, ActiveWorkSitePageCache()), crewCards, component.start.navigationController)
            },
            factory(TimeCardDetailViewModel::class.java) { s: TimeCardState ->
                val clock = component.clock
                val repository = timeCardRepository()
                TimeCardDetailViewModel(
                    s, employeeCache, clock.currentTimeCardCache,
                    TimeCardAnalyticsListener(component.bases.analyticsTracker, clock.projectTimeRuleGroupCache, clock.ruleGroupCache),
                    component.app, repository, TimeCardDeleter(repository, clock.currentTimeCardCache, timeCardUpdates(), clock.autoClockInDelay),
                    TimeCardSubmitValidator(component.app, ruleGroupCache(), clock.updateTimeCard), clock.updateTimeCard,
                    TimeCardRefresher(repository, timeCardUpdates()), TimeCardSyncUseCase(notesSource), TimeCardDetailUseCase(repository),
                    RemoveAttachmentUseCase(notesSource), DownloadAttachmentUseCase(notesSource), LoadTimeCardsUseCase(repository),
                    timeCardView(), ruleGroupCache(), clock.projectTimeRuleGroupCache, component.auth.orgFeaturesCache, component.workForms.triggers,
                )
            },
            factory(BreakEditorViewModel::class.java) { s: AddTimeCardState ->
                val clock = component.clock
                BreakEditorViewModel(s, employeeCache, createTimeCards, clock.projectTimeRuleGroupCache, ruleGroupCache(), ShiftBuilder(), WorkerSelectionPresenter(component.start.navigationController))
            },
            factory(CostAllocationsPresenter::class.java) { s: CostAllocationsState ->
                CostAllocationsPresenter(s, employeeCache, component.clock.currentTimeCardCache, component.clock.updateTimeCard, ObroNixPresenter(component.start.navigationController, employeeCache::getOrgId))
            },
            factory(EditObroNixViewModel::class.java) { s: EditObroNixState ->
                EditObroNixViewModel(s, ObroNixPresenter(component.start.navigationController, employeeCache::getOrgId))
            },
            factory(EditAutoObroNixViewModel::class.java) { s: EditAutoObroNixState ->
                EditAutoObroNixViewModel(s, ObroNixPresenter(component.start.navigationController, employeeCache::getOrgId))
            },
            factory(ObroNixViewModel::class.java) { s: ProjectCostAllocationsState ->
                val clock = component.clock
                ObroNixViewModel(s, component.bases.errorDetailsResolver, employeeCache,
                    ObroNixFetcher(app.di12.TimeCardRepository(clock.obroNixMapper, clock.timeCardApi)), ObroNixPresenter(component.start.navigationController))
            },
            factory(WorkSiteSelectionViewModel::class.java) { s: CreateObroNixState ->
                val clock = component.clock
                val siteProjects = FilteredPageLoader(component.tasks.siteProjects)
                WorkSiteSelectionViewModel(
                    s, clock.currentTimeCardCache, TimeCardWorkSiteLoader(timeCardRepository(), siteProjects), siteProjects,
                    WorksiteListUseCase(costCodes),
                    PlaceSelector(employeeCache, component.tasks.siteProjects), clock.updateTimeCard, clock.projectTimeRuleGroupCache,
                    ObroNixPresenter(component.start.navigationController),
                )
            },
            factory(AutomationInformationViewModel::class.java) { s: MultipleAutomationInformationState ->
                AutomationInformationViewModel(s, navigator())
            },
            factory(TimeCardsLandingViewModel::class.java) { s: TimeCardsLandingState ->
                TimeCardsLandingViewModel(s, employeeCache, DelegatingTimeOffsNavigator(timeOffView()), navigator())
            },
            factory(TimeCardsViewModel::class.java) { s: TimeCardsState ->
                TimeCardsViewModel(s, employeeCache, ruleGroupCache(), timeCardSummaryLoader, TimeCardsRefresher(timeCardRepository(), timeCardUpdates()), navigator())
            },
            factory(TimeOffsViewModel::class.java) { s: TimeOffsState ->
                TimeOffsViewModel(s, employeeCache, SettingsRepository(timeOffRepository), timeOffView())
            },
            factory(TimeOffDetailViewModel::class.java) { s: TimeOffDetailState ->
                TimeOffDetailViewModel(s, employeeCache, timeOffRepository, timeOffView())
            },
            factory(TimeOffFormViewModel::class.java) { s: TimeOffRequestFormState ->
                val orgs = component.org.orgRepository
                TimeOffFormViewModel(s, employeeCache, TimeOffFormMapper(), CreateTimeOffUseCase(timeOffRepository), UpdateTimeOffUseCase(timeOffRepository),
                    GetLeavePoliciesUseCase(timeOffRepository), RangeFetcher(orgs), FilteredFetcher(orgs), OrganizationListUseCase(orgs), timeOffView())
            },
            factory(TimeOffFilterViewModel::class.java) { s: TimeOffFilterState ->
                TimeOffFilterViewModel(s, employeeCache, timeOffView())
            },
            factory(TimeCardFilterViewModel::class.java) { s: TimeCardFilterState ->
                TimeCardFilterViewModel(s, employeeCache, component.getNetworkStore())
            },
            factory(TimeOffSearchViewModel::class.java) { s: SearchTimeOffState ->
                // the search's reset (its up arrow) closes it; the list and a request's detail, whose states start uninitialized, keep the default
                TimeOffSearchViewModel(s, SettingsRepository(timeOffRepository), object : TimeOffView by timeOffView() { override fun initialize() = showNone() })
            },
            factory(ShowClockInPhotoViewModel::class.java) { s: ShowClockInPhotoViewModel.State ->
                ShowClockInPhotoViewModel(s, component.app, component.httpClients, component.clockNavigator)
            },
            factory(WorkFormPresenter::class.java) { s: EmptyTimeCardSignOffState -> WorkFormPresenter(s, FragmentNavigator(component.start.navigationController)) },
            factory(TimeCardSignOffViewModel::class.java) { s: TimeCardSignOffState ->
                TimeCardSignOffViewModel(s, ruleGroupCache(), AlertType(), FragmentNavigator(component.start.navigationController), ReportUseCase(signOffSubmissions))
            },
        )

    /** The Mavericks view models of the hours sign-off, built through DaggerMavericksViewModelFactory. */
    override val transformers: Map<Class<*>, Transformer<*, *>>
        get() = mapOf(
            transformer(SignOffHoursViewModel::class.java) { s: SignOffHoursViewModel.State ->
                SignOffHoursViewModel(s, timeSummaryRepository, fragmentNavigator(), composeNavigation, dispatchers)
            },
            transformer(ReviewChangesViewModel::class.java) { s: ReviewChangesViewModel.State ->
                ReviewChangesViewModel(s, composeNavigation, GetChanges(timeSummarySignOffApi))
            },
            transformer(ApproveHoursViewModel::class.java) { s: ApproveHoursViewModel.State ->
                ApproveHoursViewModel(s, timeSummarySignOffApi, imageResizer, signOffHoursResults, dispatchers)
            },
            transformer(RequestChangesViewModel::class.java) { s: RequestChangesViewModel.State ->
                RequestChangesViewModel(s, ApproveHoursRepositoryImpl(timeSummarySignOffApi, dispatchers), signOffHoursResults)
            },
            transformer(TeamPickerViewModel::class.java) { s: TeamSearchState -> TeamPickerViewModel(s, teamMembers, dispatchers) },
            transformer(CreateTeamViewModel::class.java) { s: CreateNewTeamState -> CreateTeamViewModel(s, teamActions) },
            transformer(TeamTimeMenuViewModel::class.java) { s: TeamTimeState ->
                TeamTimeMenuViewModel(s, lastTeam, teamMembers, teamNavigator, dispatchers, timeCardUpdates(), RoleResolver { employeeCache })
            },
            transformer(ConfirmTeamActionViewModel::class.java) { s: ConfirmBulkActionState ->
                ConfirmTeamActionViewModel(s, teamActions, teamMembers, dispatchers, activeSession)
            },
        )


    private fun <S : MavericksState, VM : MavericksViewModel<S>> transformer(type: Class<VM>, create: (S) -> VM): Pair<Class<*>, Transformer<*, *>> =
        type to Transformer<S, VM> { create(it) }
}
