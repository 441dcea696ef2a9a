package app.access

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
import server.ServerState

/** The app-wide gates as the app shows them from its start: the paywall of an ended trial, the forced upgrade, the ending trial's banner. */
@RunWith(AppRunner::class)
class AppGatesTest {

    private val state get() = Host.server.state


    private fun assertShown(vararg texts: String) = assertTrue(Host.texts().toString(), Host.texts().containsAll(texts.toList()))

    /** Signed in as a stored session is, then the app launched. */
    private fun launchAs(account: ServerState.Account) {
        val component = (RuntimeEnvironment.getApplication() as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(account).token).subscribe({}, {})
        Host.idle()
        Host.launch()
        Host.idle(minMs = 1_000)
    }

    /** Lane Builders, owned by Lu, with Mo as a worker. */
    private fun org(): Triple<ServerState.Organization, ServerState.Account, ServerState.Account> {
        val owner = state.createAccount("Lu", "Mays", "lu@gate.test", null)
        val org = state.createOrganization("Mays Movers", owner)
        val worker = state.createAccount("Mo", "Mays", "mo@gate.test", null)
        state.addEmployee(org.id, worker, ServerState.WORKER)
        return Triple(org, owner, worker)
    }

    /** The trial ended a week ago: both products show the paywall, and the trial may be restarted. */
    private fun endTrial(org: ServerState.Organization) {
        org.crewProductStatus = "inactive-trial-end"
        org.timeTrackingFeature = "show-paywall"
        org.timeTrackingTrialExpiry = ServerState.now() - 7 * ServerState.DAY
        org.workforceManagementFeature = org.timeTrackingFeature
        org.workforceManagementTrialExpiry = org.timeTrackingTrialExpiry
    }

    @Test
    fun anEndedTrialStopsAWorkerWithNoWayOnButLeaving() {
        val (org, _, worker) = org()
        endTrial(org)
        launchAs(worker)
        assertShown("Your free trial has ended", "Your account is inactive. Ask your administrator to reactivate it.")
        assertFalse(Host.texts().contains("Reactivate"))
        Host.tap("Close")
        assertTrue(Host.activities.isEmpty())
    }

    @Test
    fun anAdminRestartsTheEndedTrialFromThePaywall() {
        val (org, owner, _) = org()
        endTrial(org)
        launchAs(owner)
        assertShown("Your free trial has ended", "Start a new trial to keep tracking your crew's time.", "Contact us")
        Host.tap("Reactivate")
        Host.idle(minMs = 1_000)
        assertEquals(null, org.crewProductStatus)
        assertFalse(Host.texts().toString(), Host.texts().contains("Your free trial has ended"))
        assertShown("Clock in")
    }

    @Test
    fun aForcedUpgradeCannotBeClosedAndOpensThePlayStore() {
        val (_, owner, _) = org()
        val now = ServerState.now()
        state.versionGate = mapOf(
            "min_supported_version" to "999.0", "forced_title" to "Update required", "forced_body" to "This version stopped working.",
            "reminder_title" to "Update available", "reminder_body" to "A new version is out.",
            "start_dt_unix" to now - 9 * ServerState.DAY, "end_dt_unix" to now - ServerState.DAY,
        )
        launchAs(owner)
        assertShown("Update required", "This version stopped working.", "Update")
        assertFalse(Host.texts().contains("Close"))
        Host.back()
        assertShown("Update required")
        Host.tap("Update")
        val opened = Host.opened.single()
        assertEquals("com.android.vending" to "id=com.elvotec.crew", opened.`package` to opened.data?.query)
    }

    @Test
    fun anAdminSeesTheBannerWhileTheTrialEndsSoon() {
        val (org, owner, _) = org()
        state.setPlan(org.id, "wfm-starter", trial = true, expiry = ServerState.now() + 5 * ServerState.DAY)
        launchAs(owner)
        assertShown("Your free trial ends soon.")
    }
}
