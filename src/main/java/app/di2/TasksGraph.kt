package app.di2

import app.attachments.DateListener
import app.navigation.presenters.NotesNavigator
import app.bulkactions.BulkActionsRepository
import app.dashboard.TaskDetailViewModel
import app.dashboard.ViewTaskState
import app.interactor.CheckListUpdater
import app.interactor.PageRangeLoader
import app.interactor.PageRefresher
import app.interactor.ReorderActionDispatcher
import app.interactor.TaskLoader
import app.note.api.ApiService
import app.note.repository.ConfigRef
import app.core.device.FileProviderHelper
import app.workitem.data.WorkItemRepositoryImpl
import app.notes2.DownloadAttachmentUseCase
import app.notes2.RemoveAttachmentUseCase
import app.cache.ErrorDetailsResolver
import app.core.error.ApiErrorResolver
import app.core.error.DataOpAdapter
import app.core.error.KClassProvider
import app.mapper.EmployeeRefMapper
import app.mapper.PersonalDetailsMapper
import app.mapper.UserMapper
import app.mapping.ActivityMapper
import app.mapping.GroupMapper
import app.mapping.LabelMapper
import app.mapping.StatusMapper
import app.mapping.TaskMapper
import app.tasks.TaskActivityDeserializer
import app.tasks.TaskApi
import app.timesheet.mapping.WorkEntryMapper
import app.worksite.mapper.CostCodeMapper
import app.worksite.mapper.LocationMapper
import app.worksite.mapper.ProjectMapper
import app.worksite.mapper.WorkSiteMapper
import app.worksite.mapper.WorkSiteProjectMapper
import analytics.LabelColorsCache
import analytics.LabelsCache
import app.di.presenter.SearchTaskState
import app.di.presenter.SearchTasksViewModel
import app.interactor.ActionDispatcher
import app.interactor.ActionSyncUseCase
import app.interactor.PageListLoader
import label.edit.LabelSelectionViewModel
import label.edit.LabelEditViewModel
import label.edit.LabelSelectionState
import app.interactor.PageNavigator
import label.edit.LabelState
import app.report.TaskChecklistState
import app.reports.di.BulkActionsViewModel
import app.reports.di.TaskBulkActionsState
import app.report.TaskChecklistViewModel
import crew.tasks.data.RecurringOptionTracker
import recurrence.format.RecurringOptionsState
import recurrence.format.RecurringOptionsViewModel
import app.interactor.FilteredPageRefresher
import app.viewmodel.ComponentFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.UiState
import bulkactions.BulkActionsService
import checklist.ShiftSchedulingView
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksViewModel
import paging.ScheduleCache
import paging.StatusCache
import com.google.gson.Gson
import crew.tasks.data.TaskRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import app.domain.AddressGeocoder
import app.domain.FilteredPageLoader
import app.domain.PermissionHandler
import app.domain.PlaceSearch
import app.domain.PlaceSelector
import app.domain.TimeZoneFetcher
import app.interactor.RequestActionDispatcher
import app.geo.CornerPoints
import app.geofence.PlacesRepository
import app.geofence.SiteProjectRepository
import app.navigation.NavigationController
import app.worksite.search.SearchWorkSiteState
import app.worksite.search.SearchWorkSiteViewModel
import app.domain.LocationTrackingUseCase
import places.search.SearchPlacesState
import places.search.SearchPlacesViewModel
import com.google.android.libraries.places.api.Places
import tellenix.service.MobileSyncApi
import timecard.sync.ProjectDataMapper

/**
 * Tasks, their checklists, activity and labels: API, mappers and the repository. The shell hands
 * in its session Retrofit and Gson (with [jsonAdapters] registered) and its error resolvers.
 */
class TasksGraph(
    component: AppComponent,
    retrofit: Retrofit,
    gson: Gson,
    apiErrorResolver: ApiErrorResolver,
    errorDetailsResolver: ErrorDetailsResolver,
) : AreaGraph(component) {

    val taskApi: TaskApi by lazy { retrofit.create(TaskApi::class.java) }

    private val userMapper = UserMapper(PersonalDetailsMapper())
    private val statusMapper = StatusMapper()
    private val labelMapper = LabelMapper()
    private val workSiteProjectMapper = WorkSiteProjectMapper(WorkSiteMapper(), ProjectMapper(), CostCodeMapper())

    val bulkActionsRepository by lazy {
        BulkActionsRepository(retrofit.create(BulkActionsService::class.java), apiErrorResolver, errorDetailsResolver, gson)
    }

    val taskRepository by lazy {
        TaskRepository(
            taskApi,
            bulkActionsRepository,
            TaskMapper(userMapper, EmployeeRefMapper(PersonalDetailsMapper()), workSiteProjectMapper, statusMapper, labelMapper),
            ActivityMapper(WorkEntryMapper(LocationMapper(), userMapper, workSiteProjectMapper), userMapper, statusMapper),
            GroupMapper(userMapper, statusMapper),
            labelMapper,
        )
    }

    /** The scheduling screens' navigator ([app.navigation.presenters.SchedulingNavigator] on the app's navigation). */
    internal var navigator: ShiftSchedulingView by Bound { app.navigation.presenters.SchedulingNavigator(component.start.navigationController) }

    /** The notes screens' navigator (a note of a task is added, opened and edited through it). */
    internal var notesNavigator: DateListener by Bound { NotesNavigator(component.start.navigationController) }

    /** The notes of time cards, tasks and work sites (the other graphs' notes data source). */
    val notes: ConfigRef by lazy {
        WorkItemRepositoryImpl(
            retrofit.create(ApiService::class.java), WorkEntryMapper(LocationMapper(), userMapper, workSiteProjectMapper), component.app,
            FileProviderHelper(component.app),
        )
    }

    /** The organization's work sites with their projects, for the work-site search. */
    internal val siteProjects by lazy {
        val rx = retrofit.newBuilder().addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
        SiteProjectRepository(
            component.app, rx.create(MobileSyncApi::class.java), rx.create(tellenix.service.WorkSiteApi::class.java),
            workSiteProjectMapper, app.worksite.mapper.CostCodeMapper(), ProjectDataMapper(),
        )
    }

    /** The task list's page caches, one for each mode of the Tasks tab. */
    val scheduleCache by lazy { ScheduleCache() }
    val statusCache by lazy { StatusCache() }

    /** The organization's task labels and the colors offered for new ones. */
    val labelsCache by lazy { LabelsCache() }
    val labelColorsCache by lazy { LabelColorsCache() }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(TasksViewModel::class.java) { s: TasksState ->
                TasksViewModel(
                    s, component.auth.employeeCache, component.app, FilteredPageRefresher(taskRepository),
                    ActionDispatcher(taskRepository), scheduleCache, statusCache, navigator,
                )
            },
            factory(TaskDetailViewModel::class.java) { s: ViewTaskState ->
                TaskDetailViewModel(
                    s, component.auth.employeeCache, PageRangeLoader(taskRepository), ReorderActionDispatcher(taskRepository),
                    TaskLoader(taskRepository), CheckListUpdater(taskRepository), PageRefresher(taskRepository),
                    RemoveAttachmentUseCase(notes), DownloadAttachmentUseCase(notes), navigator, notesNavigator,
                )
            },
            factory(TaskChecklistViewModel::class.java) { s: TaskChecklistState -> TaskChecklistViewModel(s, navigator, component.auth.employeeCache) },
            factory(LabelSelectionViewModel::class.java) { s: LabelState ->
                LabelSelectionViewModel(s, PageListLoader(taskRepository, labelColorsCache), ActionSyncUseCase(taskRepository, labelsCache), navigator)
            },
            factory(LabelEditViewModel::class.java) { s: LabelSelectionState -> LabelEditViewModel(s, PageNavigator(taskRepository, labelsCache), navigator) },
            factory(BulkActionsViewModel::class.java) { s: TaskBulkActionsState ->
                BulkActionsViewModel(s, component.auth.employeeCache, ActionDispatcher(taskRepository), navigator)
            },
            factory(SearchTasksViewModel::class.java) { s: SearchTaskState -> SearchTasksViewModel(s, FilteredPageRefresher(taskRepository), navigator) },
            factory(SearchWorkSiteViewModel::class.java) { s: SearchWorkSiteState ->
                Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
                SearchWorkSiteViewModel(
                    s, FilteredPageLoader(siteProjects), PlaceSearch(PlacesRepository(Places.createClient(component.app), CornerPoints())),
                    component.clock.currentLocation, AddressGeocoder(component.app), PermissionHandler(component.clock.currentLocationPermission),
                    NavigationController(component.start.navigationController),
                )
            },
            factory(SearchPlacesViewModel::class.java) { s: SearchPlacesState ->
                Places.initialize(component.app, "YOUR_GOOGLE_PLACES_API_KEY")
                val auth = component.auth
                SearchPlacesViewModel(
                    // the search's reset (its up arrow) closes it; the note screens, whose states may start uninitialized, keep the default
                    s, PlaceSearch(PlacesRepository(Places.createClient(component.app), CornerPoints())), object : DateListener by notesNavigator { override fun initialize() = showNone() },
                    LocationTrackingUseCase(auth.employeeCache, auth.orgFeaturesCache, siteProjects, component.clock.currentLocation, AddressGeocoder(component.app)),
                    PermissionHandler(component.clock.currentLocationPermission),
                )
            },
            factory(app.createtask.TaskEditViewModel::class.java) { s: app.createtask.CreateTaskState ->
                app.createtask.TaskEditViewModel(
                    s, component.auth.employeeCache, TimeZoneFetcher(component.org.orgRepository), RequestActionDispatcher(taskRepository),
                    PlaceSelector(component.auth.employeeCache, siteProjects), notesNavigator, component.clock.projectTimeRuleGroupCache, navigator,
                )
            },
            factory(app.task.edit.TaskEditViewModel::class.java) { s: app.task.edit.EditTaskState ->
                app.task.edit.TaskEditViewModel(
                    s, component.auth.employeeCache, PageRangeLoader(taskRepository), ReorderActionDispatcher(taskRepository),
                    app.interactor.CompletableActionDispatcher(taskRepository), TimeZoneFetcher(component.org.orgRepository),
                    PlaceSelector(component.auth.employeeCache, siteProjects), component.clock.projectTimeRuleGroupCache, navigator,
                )
            },
            factory(RecurringOptionsViewModel::class.java) { s: RecurringOptionsState ->
                RecurringOptionsViewModel(s, navigator, RecurringOptionTracker(component.bases.analyticsTracker))
            },
        )

    companion object {
        /** The task area's JSON adapters, registered in the shell's Gson with the others. */
        val jsonAdapters: Set<KClassProvider> = setOf(TaskActivityDeserializer(), DataOpAdapter())
    }
}
