package app.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.presenter2.MainView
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
import server.ServerState
import server.TimeCardStore
import server.timeCards
import java.lang.reflect.Proxy

/** The settings screen's own jobs (issue 4 job 9): log out (an open card is deleted after a confirmation), the screen pushed on the app's navigation. */
// a tall screen: every row of the settings list is laid out
@Config(qualifiers = "h2000dp")
@RunWith(AppRunner::class)
class SettingsAppTest {

    private val state = Host.server.state
    private val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
    private val org = state.createOrganization("Lane Builders", owner)

    private fun open(): AppComponent {
        val app = RuntimeEnvironment.getApplication()
        val component = (app as CrewApp).component() as AppComponent
        // the rows that open other screens go to the settings navigator (HelpAndOrgPresenter once its screens are in)
        component.org.settingsNavigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainView::class.java)) { _, m, _ ->
            if (m.name == "initialize") Unit else null
        } as MainView
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.currentState.timestamp == 0L && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        component.start.navigationController.navigateTo(NavigateTo(SettingsScreenKey))
        Host.idle(minMs = 500)
        return component
    }

    @Test
    fun loggingOutEndsTheSessionAndLeavesForTheLandingScreen() {
        open()
        Host.tap("Log out")
        Host.idle(minMs = 1_000)
        assertTrue(state.sessions.values.none { it.accountId == owner.id })
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Log in", "Sign up")))
    }

    @Test
    fun loggingOutWithAnOpenCardDeletesTheCard() {
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, state.employeeOf(owner.id, org.id)!!.id, null, ServerState.now() - 600)
        state.timeCards().cards[card.id] = card
        val component = open()
        val until = System.currentTimeMillis() + 20_000
        while (component.clock.currentTimeCardCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(minMs = 500)
        Host.idle(minMs = 500)
        Host.tap("Log out")
        assertTrue(Host.texts().toString(), "You are clocked in" in Host.texts())
        // the dialog's own "Log out"
        Host.tap("Log out")
        Host.idle(minMs = 1_000)
        assertEquals(TimeCardStore.DELETED, card.status)
        assertEquals("Deleted by log out", card.reason)
    }
}
