package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.AppComponent
import app.nav.NavigateTo
import com.elvotec.crew.app.CrewApp
import com.elvotec.crew.features.settings.presentation.model.SettingsScreenKey
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.RulesRoutes.rules
import server.ServerState

/** Time-clock rule groups from the settings (issue 11 job 9), on the app's own rule-group navigator: a group is created from the list and opens from it. */
@Config(qualifiers = "h3000dp")
@RunWith(AppRunner::class)
class RuleGroupsAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)
    private val worker = state.addEmployee(org.id, state.createAccount("Bo", "Reed", "bo@example.com", null), ServerState.WORKER)

    @Test
    fun aManagerCreatesAGroupFromTheListAndOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.currentState.timestamp == 0L && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        component.start.navigationController.navigateTo(NavigateTo(SettingsScreenKey))
        Host.idle(minMs = 500)

        Host.tap("Time clock rules")
        Host.tap("Groups")
        Host.tap("rule_group_add_button")
        Host.idle(minMs = 500)
        assertTrue(Host.texts().toString(), "New rule group" in Host.texts())
        Host.type("rule_group_name", "Night shift")
        Host.tap("Select workers")
        Host.idle(minMs = 1_000)
        Host.tap("Bo Reed")
        Host.back()
        Host.idle(minMs = 500)
        Host.tap("Create group")
        Host.idle(minMs = 1_000)

        val group = state.rules().ruleGroups.values.single { it.orgId == org.id && !it.isDefault }
        assertEquals("Night shift" to setOf(worker.id), group.name to group.employeeIds)
        // back on the list, reloaded with the new group
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Night shift", "1 employee")))
        Host.tap("Night shift")
        Host.idle(minMs = 1_000)
        assertTrue(Host.texts().toString(), "Delete" in Host.texts() && "Night shift" in Host.texts())
    }
}
