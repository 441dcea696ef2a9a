package app.settings

import app.companyinfo.CompanyInfoScreenKey
import app.garmelin.PayPeriodsScreen
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import app.forms.SelectionState
import server.OrgStore
import server.orgLists
import server.PayPeriodRoutes
import server.PayPeriodRoutes.paySchedules

/** The organization's settings screens, each pushed on the app's navigation as the settings rows do (HelpAndOrgPresenter). */
@RunWith(AppRunner::class)
class OrgSettingsScreensTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private lateinit var component: AppComponent

    private fun open(key: app.auth.model.ResultHolder? = null, screen: (app.access.Organization) -> app.auth.model.FragmentDestination) {
        component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
        component.start.navigationController.navigateTo(NavigateTo(screen(component.auth.employeeCache.peekValue()!!.organization), key))
        Host.idle()
    }

    @Test
    fun theCompanyInfoFormSavesANewName() {
        open(screen = ::CompanyInfoScreenKey)
        Host.type("Company name", "Lane & Daughters")
        Host.tap("save_button")
        Host.idle(minMs = 500)
        assertEquals("Lane & Daughters", org.name)
    }

    @Test
    fun thePayPeriodsListShowsTheStoredSchedules() {
        listOf("weekly", "monthly").forEach { type ->
            PayPeriodRoutes.Schedule(state.nextId(), org.id, type, 1, null, org.timezone).let { state.paySchedules().schedules[it.id] = it }
        }
        open(screen = ::PayPeriodsScreen)
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Pay periods", "Weekly", "Monthly")))
    }

    @Test
    fun aCustomerTappedInThePickerIsHandedBack() {
        val birch = OrgStore.Customer(state.nextId(), org.id, "Birch Ltd").also { state.orgLists().customers[it.id] = it }
        OrgStore.Customer(state.nextId(), org.id, "Cedar Co").also { state.orgLists().customers[it.id] = it }
        val key = SelectionState(org.id, false, emptySet<Int>())
        open(key) { app.forms.CustomerSelectionAction(key) }
        Host.tap("Birch Ltd")
        assertEquals(Host.texts().toString(), listOf(birch.id), (key.getResult() as Set<*>).map { (it as app.model.Customer).id })
    }
}
