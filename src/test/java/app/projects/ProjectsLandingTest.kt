package app.projects

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ProjectActivity.ActivityDetails
import app.activity.Project
import app.activity.ProjectLocation
import app.summary.factory.EditGeofenceState
import app.summary.factory.GeofenceSelectionViewModel
import app.activity.ProjectRequest
import app.createproject.CreateProjectState
import app.createproject.CreateProjectViewModel
import app.model.Customer
import app.model.LatLongCoordinate
import app.projects.ui.EntityIdKey
import app.projects.ui.NewProjectContent
import app.projects.ui.ProjectValidationError
import com.elvotec.core.presentation.model.FormValidationError
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.chart.format.SchedulingView
import app.di2.AppComponent
import app.projects.ui.ProjectStatus
import app.projects.ui.ProjectDetailKey2
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingState
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import host.AppRunner
import androidx.fragment.app.Fragment
import app.activity.ReportFilter
import app.auth.model.ResultHolder
import app.projects.search.ProjectSearchViewModel
import app.projects.search.SearchProjectState
import app.projects.ui.ListKey
import app.projects.ui.ProjectDetailKey
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import scheduling.filter.ActivityTypeFilterState
import scheduling.filter.ActivityTypeFilterViewModel
import scheduling.filter.FilterViewModel
import scheduling.filter.ProjectActivityFiltersState
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.elvotec.core.data.api.ApiErrorException
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.TimeCardStore
import server.orgLists
import server.projects
import server.timeCards
import java.lang.reflect.Proxy

/**
 * The Projects tab through the app's own view model, repository, API and caches, as ProjectsGraph
 * joins them, against the server stand-in; the navigator records what it is told.
 */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class ProjectsLandingTest : ProjectsTestBase() {

    @Test
    fun projectsTabListsTheActiveProjectsWithTheirTimeAndSwitchesToArchived() {
        val roof = project("Roof")
        project("Old barn", archived = true)
        work(roof, 3)
        signIn("max@proj.test")

        val vm = landing()
        val active = loaded(vm) { it.projectsRequest }
        assertEquals(listOf("Roof"), active.data.map { it.project.name })
        assertEquals(3 * 3600L, active.data.single().totalTimeAllocated.toSeconds())

        vm.setStatus(ProjectStatus.Archived)
        await { withState(vm) { s -> s.projectsRequest.value?.filters == ProjectStatus.Archived.filters && s.projectsRequest is SuccessResult<*> } }
        assertEquals(listOf("Old barn"), withState(vm) { it.projectsRequest.value!!.data.map { d -> d.project.name } })

        // opening a project goes to its summary, editing it to the edit screen
        vm.onProjectDetailUpdated(active.data.single())
        vm.onProjectDetailLoaded(active.data.single())
        assertEquals(listOf("showTitle", "showCostCodeList"), calls.filter { it.startsWith("show") })
    }

    @Test
    fun activityFeedShowsArrivalsAndDeparturesAtTheProjectsWorkSites() {
        work(project("Deck"), 2)
        signIn("max@proj.test")

        val vm = landing()
        vm.onSetMode(ProjectsLandingState.Mode.Activity)
        val feed = loaded(vm) { it.activityRequest }
        assertEquals(listOf(ActivityDetails.GeofenceExit::class, ActivityDetails.GeofenceEntry::class), feed.data.map { it.details::class })
        assertEquals("Deck", feed.data.first().projects.single().name)
        assertEquals("Deck yard", feed.data.first().workSite.name)
    }

    @Test
    fun deletingAProjectMovesItsTimeToTheSubstituteAndOnlyManagersChangeProjects() {
        val old = project("Fence")
        val keep = project("Gate")
        work(old, 4)
        val worker = state.createAccount("Lou", "Ray", "lou@proj.test", null, "secret12")
        state.addEmployee(org.id, worker, ServerState.WORKER)
        val repository = component.projects.projectRepository

        signIn("lou@proj.test")
        val refused = runCatching { repository.deleteProject(ProjectRequest.Assignment.Forced(org.id, old.id)).blockingAwait() }
        assertEquals(403, (refused.exceptionOrNull()?.cause as ApiErrorException).httpStatusCode)

        signIn("max@proj.test")
        repository.deleteProject(ProjectRequest.Assignment.Reassign(org.id, old.id, keep.id, keep.workSiteIds.first())).blockingAwait()
        val page = repository.getProjectDetails(org.id, ProjectStatus.All.filters, 1, 20).blockingGet()
        assertEquals(listOf("Gate"), page.data.map { it.project.name })
        assertEquals(4 * 3600L, page.data.single().totalTimeAllocated.toSeconds())
        assertTrue(store.projects[old.id] == null)
    }

    @Test
    fun createProjectChecksTheRequiredFieldsThenCreatesItAndHandsItBack() {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        signIn("max@proj.test")
        fun create(content: NewProjectContent): CreateProjectViewModel =
            (component.viewModelFactory().create(CreateProjectViewModel::class.java, CreateProjectState(content)) as CreateProjectViewModel).also { it.onCreateProject() }

        val incomplete = create(NewProjectContent(org.id, name = "Shed"))
        val error = (loadedOrFailed(incomplete) as FailResult<*>).error as FormValidationError
        assertEquals(setOf(ProjectValidationError.CustomerRequired, ProjectValidationError.GeofenceRequired), error.results)
        assertTrue(store.projects.isEmpty())

        val pin = ProjectLocation.FromCoordinate("Shed site", 120f, LatLongCoordinate(40.1, -75.2))
        create(NewProjectContent(org.id, name = "Shed", customer = Customer(customer.id, org.id, "Acme"), geofences = listOf(pin)))
        await { "showData" in calls }
        val created = told[calls.indexOf("showData")] as Project
        assertEquals("Shed", created.name)
        // the landing's result key for the organization accepts it, so the list reloads
        assertTrue(EntityIdKey(org.id).tryProvideResult(created))
        assertEquals("Shed site", store.workSites[store.projects.getValue(created.id).workSiteIds.single()]!!.name)
    }


    @Test
    fun aWorkSitesGeofenceNeedsANameThenIsSavedAndHandedBack() {
        val roof = project("Roof")
        signIn("max@proj.test")
        val site = component.clock.workSiteApi.getWorkSites(org.id, emptyList()).blockingGet().data.single { it.id == roof.workSiteIds.first() }
        val vm = component.viewModelFactory().create(GeofenceSelectionViewModel::class.java,
            EditGeofenceState(ProjectLocation.FromWorkSite(site))) as GeofenceSelectionViewModel

        vm.onNameChanged(" ")
        await { withState(vm) { it.pendingUpdate?.name == " " } }
        vm.submit()
        await { withState(vm) { it.updateRequest is FailResult<*> } }
        assertEquals("Roof yard", store.workSites[site.id]!!.name)

        vm.onNameChanged("Roof gate")
        await { withState(vm) { it.pendingUpdate?.name == "Roof gate" } }
        val (saved) = next("showData") { vm.submit() }
        assertEquals("Roof gate", store.workSites[site.id]!!.name)
        assertEquals("Roof gate", (saved as ProjectLocation.FromWorkSite).workSite.name)
    }

    private fun loadedOrFailed(vm: CreateProjectViewModel): StatefulModel<*> {
        var result: StatefulModel<*>? = null
        await { result = withState(vm) { it.createRequest }; result is FailResult<*> || result is SuccessResult<*> }
        return result!!
    }
}
