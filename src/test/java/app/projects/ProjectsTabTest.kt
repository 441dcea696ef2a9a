package app.projects

import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects

/** The Projects tab's jobs from the app's start: a stored session, the tab, then the job's own taps. */
@RunWith(AppRunner::class)
class ProjectsTabTest {

    private val state get() = Host.server.state
    private val owner by lazy { state.createAccount("Max", "Ray", "max@proj.test", null, "secret12") }
    private val org by lazy { state.createOrganization("Ray Roofing", owner) }

    private fun project(name: String, archived: Boolean = false) {
        val customer = OrgStore.Customer(state.nextId(), org.id, "Acme").also { state.orgLists().customers[it.id] = it }
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "$name yard", "place-$name", name, 40.0, -75.0, 150f)
        state.projects().workSites[site.id] = site
        ProjectStore.Project(state.nextId(), org.id, name, customer.id, ServerState.now() - 86_400)
            .also { it.workSiteIds = listOf(site.id); it.archived = archived; state.projects().projects[it.id] = it }
    }

    private fun openProjectsTab() {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        Host.tap("Projects")
        Host.idle(minMs = 1_000)
    }

    @Test
    fun projectsTabListsTheActiveProjects() {
        project("Roof")
        project("Old barn", archived = true)
        openProjectsTab()

        val shown = Host.texts()
        assertTrue(shown.toString(), "Roof" in shown && "Old barn" !in shown)
    }
}
