package core.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ServerState
import server.TimeCardRoutes
import server.TimeCardStore
import server.timeCards

/** The hours sign-off that the start-up trigger opens over the app's home when the week has finished cards. */
@RunWith(AppRunner::class)
class TimeSummaryTriggerTest {

    private val state get() = Host.server.state

    /** Ada signs in with a finished card this week (her org on the sign-off plan feature when [feature]), the app starts. */
    private fun start(feature: Boolean) {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        if (feature) state.enableFeature(org.id, "TIME_SUMMARY_SIGNOFF")
        val me = state.employeesOf(owner.id).single()
        val now = ServerState.now()
        TimeCardStore.TimeCard(state.nextId(), org.id, me.id, null, now - 60).also { it.end = now - 30; it.status = TimeCardStore.SUBMITTED; state.timeCards().cards[it.id] = it }
        val app = RuntimeEnvironment.getApplication() as CrewApp
        val component = app.component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        val until = System.currentTimeMillis() + 20_000
        while (component.auth.employeeCache.peekValue() == null && System.currentTimeMillis() < until) Host.idle(quietMs = 100)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        Host.idle(minMs = 1_500)
    }

    @Test
    fun theWeeksReviewOpensAndAsksForACorrection() {
        start(feature = true)
        assertTrue(Host.texts().toString(), "Your hours this week" in Host.texts())
        Host.tap("request_correction")
        Host.type("requestedChangesNotes", "Tuesday ended at five")
        Host.tap("requestChanges")
        Host.idle(minMs = 500)
        assertEquals(listOf("Tuesday ended at five"), state.area(TimeCardRoutes.SignOffs::class.java) { TimeCardRoutes.SignOffs() }.corrections.values.toList())
    }

    @Test
    fun withoutThePlanFeatureNoReviewOpens() {
        start(feature = false)
        assertFalse(Host.texts().toString(), "Your hours this week" in Host.texts())
    }
}
