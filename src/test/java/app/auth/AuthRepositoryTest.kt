package app.auth

import android.app.Application
import app.access.SubscriptionState2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the app's auth repository and mappers make of the organization's plan strings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {

    private val repository = AuthTestGraph.reset().accountRepository
    private val server = AuthTestGraph.server

    @Test
    fun planStringsMapToThePaywallAndLocalFeatures() {
        val owner = server.state.createAccount("Cy", "Fox", "cy@plan.test", "+15550003333", "pw")
        val org = server.state.createOrganization("Fox Fencing", owner)
        fun employee() = repository.signInWithEmail("cy@plan.test", "pw").blockingGet().profile.mainEmployee
        // the stand-in sells nothing: the organization is not on the paywall, and has no paid product
        assertFalse(employee().isOrganizationSettingEnabled())
        org.timeTrackingFeature = "show-paywall"; org.timeTrackingTrialExpiry = 1
        org.workforceManagementFeature = "disabled"
        assertTrue(employee().organization.planState.isActive())
        org.workforceManagementFeature = "trial"; org.workforceManagementTrialExpiry = 2_000_000_000
        assertTrue(employee().organization.planState.workForceManagement is SubscriptionState2.Trial)
        assertFalse(employee().organization.planState.isActive())
    }
}
