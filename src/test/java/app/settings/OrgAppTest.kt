package app.settings

import android.app.Activity
import app.di2.AppComponent
import app.nav.BottomNavTab
import com.elvotec.crew.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import com.elvotec.crew.app.CrewApp
import host.AppRunner
import host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import server.ServerState

/** The organization's jobs from the app's start, with a stored session against the stand-in. */
@RunWith(AppRunner::class)
class OrgAppTest {

    private val state = Host.server.state

    private fun launchAsOwner(): Activity {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // A trial in its last days: the bar offers the quick start (the test's own call sets the plan).
        state.setPlan(org.id, "wfm-pro", trial = true, expiry = ServerState.now() + 3 * ServerState.DAY)
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        return Host.launch().also { Host.idle(minMs = 1_000) }
    }

    @Test
    fun theQuickStartChecklistOpensTheTabOfItsGoal() {
        val activity = launchAsOwner()
        Host.tap("quick_start_button")
        // No goal picked yet: the checklist offers the goals only.
        assertTrue(Host.texts().toString(), "Onboard setup project message" !in Host.texts())
        Host.tap("Track costs")
        Host.tap("Onboard setup project message")

        // The action goes back to the app's navigation as the checklist's result: the Projects tab.
        assertEquals(BottomNavTab.Projects.id, activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId)
        assertTrue(Host.texts().toString(), "Track costs" !in Host.texts())
    }
}
