package app.di2

import app.summary.factory.EditGeofenceViewModel
import app.summary.factory.GeofenceSelectionState
import app.summary.factory.EditGeofenceState
import app.summary.factory.GeofenceSelectionViewModel
import app.domain.PageActionUseCase
import app.domain.PagedListLoader
import app.domain.PlaceSearch
import app.geo.CornerPoints
import app.geofence.PlacesRepository
import com.google.android.libraries.places.api.Places
import app.auth.storage.EmployeeCache
import app.chart.format.SchedulingView
import app.costcode.search.CostCodeSearchViewModel
import app.costcode.search.SearchCostCodeState
import app.domain.ActionCompleter
import app.domain.ActionForwarder
import app.domain.DispatchActionUseCase
import app.domain.WorksiteListUseCase
import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel
import app.geofence.SiteRepositoryImpl
import tellenix.service.JobCodeApi
import app.createproject.CreateProjectState
import app.createproject.CreateProjectViewModel
import app.factories.tasks.ProjectRepository
import app.injection.TimeCardActionUseCaseFactory
import app.injection.PagedTimeCardUseCase
import app.injection.ReportExportUseCase
import app.injection.DateRangeGroupReportUseCase
import app.injection.DateRangeGroupUseCase
import app.injection.GroupedReportUseCase
import app.injection.GroupedTimeUseCase
import app.travel.ProjectMilesState
import app.travel.TravelSummaryViewModel
import app.factories.tasks.ProjectChartRepository
import app.mapping3.ProjectChartMapper
import app.mapping3.ReportBuilder
import projects.report.presentation.ProjectReportState
import projects.report.presentation.ProjectReportViewModel
import app.injection.TimeCardCompleteUseCase
import app.injection.TimeCardUpdateUseCase
import app.projectedit.EditProjectState
import app.projectedit.EditProjectViewModel
import app.injection.FilteredPageLoaderUseCase
import app.injection.FilteredPageUseCase
import app.landing.ActionProvider
import app.landing.LandingFactory
import app.landing.LandingProvider
import app.landing.ScreenStateProvider
import app.mapper.PersonalDetailsMapper
import app.projects.search.ProjectSearchViewModel
import app.projects.search.SearchProjectState
import scheduling.filter.ActivityTypeFilterState
import scheduling.filter.ActivityTypeFilterViewModel
import scheduling.filter.FilterViewModel
import scheduling.filter.ProjectActivityFiltersState
import app.mapper.UserMapper
import app.mapping3.ProjectActivityMapper
import app.mapping3.ProjectMapper
import app.note.repository.ConfigRef
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.timesheet.mapping.WorkEntryMapper
import app.viewmodel.ComponentFactory
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.OrgMapper
import app.worksite.mapper.WorkSiteMapper
import app.worksite.mapper.WorkSiteProjectMapper
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel
import javax.inject.Provider
import requests.OrgProjectApi
import app.cost.report.CostReportViewModel
import app.injection.DetailedReportUseCase
import app.injection.DetailedReportUseCase2
import app.injection.SummaryReportUseCase
import app.injection.SummaryReportUseCase2
import com.elvotec.crew.features.projects.presentation.summary.segment.hours.ProjectHoursViewModel
import projects.segment.ProjectSegmentState
import com.elvotec.crew.features.projects.presentation.summary.LegendSelectionState
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryDetailViewModel
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryViewModel
import retrofit2.Retrofit
import app.factories.tasks.TimeCardBulkRepository
import app.injection.ProjectTimesUseCase
import app.injection.ReportPageUseCase
import melnorio.ProjectTimesViewModel
import melnorio.ProjectTimeState

/**
 * Projects: the organization-projects API, the project repository with its mappers, the landing
 * caches and the projects view models. The shell hands in its session Retrofit, the auth graph's
 * employee cache, the notes data source and the projects navigator.
 */
class ProjectsGraph(
    component: AppComponent,
    retrofit: Retrofit,
    private val employeeCache: () -> EmployeeCache,
    private val notes: () -> ConfigRef,
    private val navigator: () -> SchedulingView,
) : AreaGraph(component) {

    val orgProjectApi: OrgProjectApi by lazy { retrofit.create(OrgProjectApi::class.java) }

    private val userMapper = UserMapper(PersonalDetailsMapper())

    /** The organization's cost codes on the server. */
    private val costCodes by lazy { SiteRepositoryImpl(retrofit.create(JobCodeApi::class.java), CostCodeMapper()) }

    internal val projectRepository by lazy {
        ProjectRepository(
            orgProjectApi,
            ProjectMapper(OrgMapper(), WorkSiteMapper()),
            ProjectActivityMapper(
                WorkEntryMapper(LocationMapper(), userMapper, WorkSiteProjectMapper(WorkSiteMapper(), app.worksite.mapper.ProjectMapper(), CostCodeMapper())),
                userMapper,
            ),
        )
    }

    /** The project summary's charts and report export (ProjectTimeApi). */
    val projectChartRepository by lazy { ProjectChartRepository(orgProjectApi, ProjectChartMapper(), ReportBuilder(ProjectChartMapper())) }

    /** The project summary's project-time approval (the time hub's project time, approved through the bulk actions). */
    val projectTimeRepository by lazy {
        TimeCardBulkRepository(retrofit.create(requests.ProjectTimeApi::class.java), app.mapping3.TimeCardMapper(), component.tasks.bulkActionsRepository)
    }

    val projectDetailsCache by lazy { ScreenStateProvider.newState() }
    val activityCache by lazy { ActionProvider.newAction() }

    /** The notes data source, resolved when an attachment is first downloaded or opened. */
    private val notesSource = object : ConfigRef {
        override fun list(ownerId: Int, monthId: Int, type: app.note.model.NoteType) = notes().list(ownerId, monthId, type)

        override fun downloadAttachment(attachment: app.note.model.Attachment) = notes().downloadAttachment(attachment)

        override fun openDownloadedFile(completeDownload: app.note.model.AttachmentState.Complete) = notes().openDownloadedFile(completeDownload)

        override fun create(ownerId: Int, createAction: app.note.model.NoteAction.Create) = notes().create(ownerId, createAction)

        override fun update(ownerId: Int, updateAction: app.note.model.NoteAction.Update) = notes().update(ownerId, updateAction)

        override fun delete(orgId: Int, deleteAction: app.note.model.NoteAction.Delete) = notes().delete(orgId, deleteAction)
    }

    private val landing by lazy {
        LandingFactory(
            Provider { employeeCache() },
            Provider { FilteredPageLoaderUseCase(projectRepository) },
            Provider { projectDetailsCache },
            Provider { FilteredPageUseCase(projectRepository) },
            Provider { activityCache },
            Provider { RemoveAttachmentUseCase(notesSource) },
            Provider { DownloadAttachmentUseCase(notesSource) },
            Provider { navigator() },
        )
    }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            ProjectsLandingViewModel::class.java to LandingProvider.provide(landing).get() as ComponentFactory,
            FilterViewModel::class.java to object : ComponentFactory {
                override fun create(initialState: app.viewmodel2.UiState) = FilterViewModel(initialState as ProjectActivityFiltersState, navigator())
            },
            ActivityTypeFilterViewModel::class.java to object : ComponentFactory {
                override fun create(initialState: app.viewmodel2.UiState) = ActivityTypeFilterViewModel(initialState as ActivityTypeFilterState, navigator())
            },
            ProjectSearchViewModel::class.java to object : ComponentFactory {
                override fun create(initialState: app.viewmodel2.UiState) =
                    ProjectSearchViewModel(initialState as SearchProjectState, FilteredPageLoaderUseCase(projectRepository), navigator())
            },
            CreateProjectViewModel::class.java to object : ComponentFactory {
                override fun create(initialState: app.viewmodel2.UiState) = CreateProjectViewModel(
                    initialState as CreateProjectState, employeeCache(), TimeCardActionUseCaseFactory.newInstance(projectRepository), navigator(),
                )
            },
            factory<ProjectSegmentState>(ProjectHoursViewModel::class.java) {
                ProjectHoursViewModel(it, SummaryReportUseCase2(projectChartRepository), DetailedReportUseCase2(projectChartRepository), navigator())
            },
            factory<ProjectSummaryState2>(ProjectSummaryDetailViewModel::class.java) { ProjectSummaryDetailViewModel(it, PagedTimeCardUseCase(projectRepository), navigator()) },
            factory<LegendSelectionState>(ProjectSummaryViewModel::class.java) { ProjectSummaryViewModel(it, navigator()) },
            factory<app.telrera.ProjectTimeDetailState>(app.telrera.ProjectTimeDetailViewModel::class.java) {
                app.telrera.ProjectTimeDetailViewModel(it, employeeCache(), app.injection.FilteredTimeCardUseCase(projectTimeRepository), app.injection.ProjectTimeUseCase(projectTimeRepository), navigator())
            },
            factory<ProjectTimeState>(ProjectTimesViewModel::class.java) {
                ProjectTimesViewModel(it, employeeCache(), ProjectTimesUseCase(projectTimeRepository), ReportPageUseCase(projectTimeRepository), navigator())
            },
            factory<ProjectSegmentState>(CostReportViewModel::class.java) {
                CostReportViewModel(it, SummaryReportUseCase(projectChartRepository), DetailedReportUseCase(projectChartRepository), navigator())
            },
            factory<ProjectMilesState>(TravelSummaryViewModel::class.java) {
                TravelSummaryViewModel(
                    it, GroupedTimeUseCase(projectChartRepository), DateRangeGroupReportUseCase(projectChartRepository),
                    GroupedReportUseCase(projectChartRepository), DateRangeGroupUseCase(projectChartRepository), navigator(),
                )
            },
            factory<ProjectReportState>(ProjectReportViewModel::class.java) {
                ProjectReportViewModel(it, ReportExportUseCase(projectChartRepository), navigator())
            },
            factory<GeofenceSelectionState>(EditGeofenceViewModel::class.java) {
                Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
                EditGeofenceViewModel(it, PlaceSearch(PlacesRepository(Places.createClient(component.app), CornerPoints())), PagedListLoader(component.clock.workSiteApi), navigator())
            },
            factory<EditGeofenceState>(GeofenceSelectionViewModel::class.java) {
                Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
                GeofenceSelectionViewModel(it, PageActionUseCase(component.clock.workSiteApi), PlaceSearch(PlacesRepository(Places.createClient(component.app), CornerPoints())), navigator())
            },
            factory<SearchCostCodeState>(CostCodeSearchViewModel::class.java) { CostCodeSearchViewModel(it, WorksiteListUseCase(costCodes), navigator()) },
            factory<CostCodeSelectionState>(CostCodeViewModel::class.java) {
                CostCodeViewModel(it, WorksiteListUseCase(costCodes), ActionForwarder(costCodes), DispatchActionUseCase(costCodes), ActionCompleter(costCodes), navigator())
            },
            factory<EditProjectState>(EditProjectViewModel::class.java) {
                EditProjectViewModel(
                    it, employeeCache(), PagedTimeCardUseCase(projectRepository),
                    TimeCardUpdateUseCase(component.clock.timeCardUpdateNotifier, projectRepository),
                    TimeCardCompleteUseCase(component.clock.timeCardUpdateNotifier, projectRepository), navigator(),
                )
            },
        )

    companion object {
        /** The project area's JSON adapters, registered in the shell's Gson with the others. */
        val jsonAdapters: Set<app.core.error.KClassProvider> = setOf<app.core.error.KClassProvider>(requests.ActivityFeedItemDeserializer())
    }
}
