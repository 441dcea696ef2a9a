package app.worksite.search

import app.di2.AppComponent
import app.forms.LocationSearchParams
import app.forms.SearchSiteOrPlacesAction
import app.forms.SearchSuggestion
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.OrgStore
import server.ProjectStore
import server.ServerState
import server.orgLists
import server.projects

/**
 * The work-site search that a task's form opens (SearchSiteOrPlacesAction), pushed through the app's
 * navigation: it lists the organization's project work sites from the stand-in, and a tap hands the
 * picked work site back under the caller's key.
 */
@RunWith(AppRunner::class)
class SearchWorkSiteTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent

    private fun project(orgId: Int, name: String, site: String) {
        val customer = OrgStore.Customer(state.nextId(), orgId, "Acme").also { state.orgLists().customers[it.id] = it }
        val w = ProjectStore.WorkSite(state.nextId(), orgId, site, "place-$site", site, 40.0, -75.0, 150f)
        state.projects().workSites[w.id] = w
        ProjectStore.Project(state.nextId(), orgId, name, customer.id, ServerState.now() - 86_400)
            .also { it.workSiteIds = listOf(w.id); state.projects().projects[it.id] = it }
    }

    @Test
    fun listsTheOrganizationsWorkSitesAndHandsThePickBack() {
        project(org.id, "Roof job", "North yard")
        val other = state.createOrganization("Other Co", state.createAccount("Oz", "Reed", "oz@example.com", null))
        project(other.id, "Their job", "South yard")
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)

        val key = LocationSearchParams(org.id, active = false)
        component.start.navigationController.navigateTo(NavigateTo(SearchSiteOrPlacesAction(key), key))
        Host.idle(minMs = 1_000)
        val shown = Host.texts()
        assertTrue(shown.toString(), "North yard" in shown && "Roof job" in shown && "South yard" !in shown)

        Host.tap("North yard")
        Host.idle(minMs = 500)
        assertEquals("North yard", (key.getResult() as SearchSuggestion.FromWorkSiteProject).workSiteProject.workSite.name)
    }
}
