package app.settings

import app.companyinfo.CompanyInfoScreenKey
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState

/** The organization's settings screens, each pushed on the app's navigation as the settings rows do (HelpAndOrgPresenter). */
@RunWith(AppRunner::class)
class OrgSettingsScreensTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private lateinit var component: AppComponent

    private fun open(screen: (app.access.Organization) -> app.auth.model.FragmentDestination) {
        component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        component.start.navigationController.navigateTo(NavigateTo(screen(component.auth.employeeCache.peekValue()!!.organization)))
        Host.idle()
    }

    @Test
    fun theCompanyInfoFormSavesANewName() {
        open(::CompanyInfoScreenKey)
        Host.type("Company name", "Lane & Daughters")
        Host.tap("save_button")
        Host.idle(minMs = 500)
        assertEquals("Lane & Daughters", org.name)
    }
}
