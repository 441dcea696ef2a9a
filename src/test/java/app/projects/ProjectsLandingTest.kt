package app.projects

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ProjectActivity.ActivityDetails
import app.activity.ProjectRequest
import app.auth.model.FailResult
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.chart.format.SchedulingView
import app.di2.AppComponent
import app.projects.ui.ProjectStatus
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingState
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import host.AppRunner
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
class ProjectsLandingTest {

    private val state: ServerState get() = Host.server.state
    private val calls = mutableListOf<String>()
    private lateinit var component: AppComponent

    private val owner by lazy { state.createAccount("Max", "Ray", "max@proj.test", null, "secret12") }
    private val org by lazy { state.createOrganization("Ray Roofing", owner) }
    private val store get() = state.projects()

    @Before
    fun setUp() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("crew").setApiKey("local").build())
        }
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        component = AppComponent.builder().app(app).build()
        component.projectsNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulingView::class.java)) { _, m, _ ->
            calls += m.name; null
        } as SchedulingView
    }

    private fun signIn(email: String) {
        component.auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()
        await { component.auth.employeeCache.peekValue() != null }
    }

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("condition never met")
    }

    private fun site(name: String) = ProjectStore.WorkSite(state.nextId(), org.id, name, "place-$name", name, 40.0, -75.0, 150f)
        .also { store.workSites[it.id] = it }

    private fun project(name: String, archived: Boolean = false): ProjectStore.Project {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        return ProjectStore.Project(state.nextId(), org.id, name, customer.id, ServerState.now() - 86_400).also {
            it.workSiteIds = listOf(site("$name yard").id)
            it.archived = archived
            store.projects[it.id] = it
        }
    }

    /** A closed time card of the owner with [hours] on the project's work site. */
    private fun work(p: ProjectStore.Project, hours: Long) {
        val employee = state.employeeOf(owner.id, org.id)!!
        val start = ServerState.now() - 10 * 3600
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, employee.id, null, start).apply {
            end = start + hours * 3600
            status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, p.workSiteIds.first(), p.id, null)
        }
    }

    private fun landing() = component.viewModelFactory().create(ProjectsLandingViewModel::class.java, ProjectsLandingState()) as ProjectsLandingViewModel

    private fun <T> loaded(vm: ProjectsLandingViewModel, request: (ProjectsLandingState) -> StatefulModel<T>): T {
        var result: StatefulModel<T>? = null
        await { result = withState(vm, request); result is SuccessResult<*> || result is FailResult<*> }
        return (result as? SuccessResult<T>)?.value ?: throw AssertionError("failed: ${(result as FailResult<*>).error}")
    }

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
}
