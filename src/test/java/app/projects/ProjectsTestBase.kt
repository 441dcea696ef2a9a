package app.projects

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.activity.ProjectActivity.ActivityDetails
import app.activity.Project
import app.activity.ProjectLocation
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
 * What the projects tests share: the real component with the server stand-in, a signed-in owner of
 * an organization with projects, work sites and time, and a navigator that records what it is told.
 */
abstract class ProjectsTestBase {

    protected val state: ServerState get() = Host.server.state
    protected val calls = mutableListOf<String>()
    protected val told = mutableListOf<Any?>()
    protected val argsTold = mutableListOf<Array<Any?>>()
    protected lateinit var component: AppComponent

    protected val owner by lazy { state.createAccount("Max", "Ray", "max@proj.test", null, "secret12") }
    protected val org by lazy { state.createOrganization("Ray Roofing", owner) }
    protected val store get() = state.projects()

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
        component.projectsNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SchedulingView::class.java)) { _, m, args ->
            calls += m.name; told += args?.firstOrNull(); argsTold += args ?: arrayOf(); null
        } as SchedulingView
    }

    protected fun signIn(email: String) {
        component.auth.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()
        await { component.auth.employeeCache.peekValue() != null }
    }

    protected fun await(condition: () -> Boolean) {
        repeat(1_500) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("condition never met")
    }

    protected fun site(name: String) = ProjectStore.WorkSite(state.nextId(), org.id, name, "place-$name", name, 40.0, -75.0, 150f)
        .also { store.workSites[it.id] = it }

    protected fun project(name: String, archived: Boolean = false): ProjectStore.Project {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        return ProjectStore.Project(state.nextId(), org.id, name, customer.id, ServerState.now() - 86_400).also {
            it.workSiteIds = listOf(site("$name yard").id)
            it.archived = archived
            store.projects[it.id] = it
        }
    }

    /** A closed time card of the owner with [hours] on the project's work site. */
    protected fun work(p: ProjectStore.Project, hours: Long) {
        val employee = state.employeeOf(owner.id, org.id)!!
        val start = ServerState.now() - 10 * 3600
        state.timeCards().cards[state.nextId()] = TimeCardStore.TimeCard(state.nextId(), org.id, employee.id, null, start).apply {
            end = start + hours * 3600
            status = TimeCardStore.SUBMITTED
            allocations += TimeCardStore.Allocation(state.nextId(), start, p.workSiteIds.first(), p.id, null)
        }
    }

    protected fun landing() = component.viewModelFactory().create(ProjectsLandingViewModel::class.java, ProjectsLandingState()) as ProjectsLandingViewModel

    protected fun <T> loaded(vm: ProjectsLandingViewModel, request: (ProjectsLandingState) -> StatefulModel<T>): T {
        var result: StatefulModel<T>? = null
        await { result = withState(vm, request); result is SuccessResult<*> || result is FailResult<*> }
        return (result as? SuccessResult<T>)?.value ?: throw AssertionError("failed: ${(result as FailResult<*>).error}")
    }

    /** Hands [data] back to [vm] under [key], as the fragment's result registry does when a screen returns. */
    protected fun deliver(vm: BaseViewModel<*>, key: ResultHolder, data: Any) {
        val registry = FragmentResultRegistry(Fragment())
        vm.registerResults(registry)
        assertTrue(key.tryProvideResult(data))
        assertTrue(registry.handlePendingAction(key))
    }

    /** Runs [action] and waits for the navigator's next call to [method]; gives that call's arguments. */
    protected fun next(method: String, action: () -> Unit): Array<Any?> {
        val before = calls.count { it == method }
        action()
        await { calls.count { it == method } > before }
        return argsTold[calls.lastIndexOf(method)]
    }
}
