package app.access2

import android.app.Application
import app.access.Feature
import app.access.SubscriptionPlan
import app.auth.AuthTestGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ServerState

/** The upgrade gate's rules: who is offered a plan, and what a granted feature unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureAccessTest {

    private val graph = AuthTestGraph.reset()
    private val state = AuthTestGraph.server.state

    private fun signIn(email: String) = graph.sessionUseCase.loginWithPassword(email, "secret12").blockingGet()

    @Test
    fun lockedFeatureOffersTheCheapestPlanWithItToAnAdminOnly() {
        val owner = state.createAccount("Gus", "Hale", "gus@gate.test", null, "secret12")
        val org = state.createOrganization("Hale Hauling", owner)
        state.addEmployee(org.id, state.createAccount("Ida", "Hale", "ida@gate.test", null, "secret12"), ServerState.WORKER)

        signIn("gus@gate.test")
        val admin = runBlocking { graph.featureAccessRepository.checkAccess(Feature.SCHEDULING_AND_TASKS) }
        assertTrue(admin.isAdminOrManager)
        assertFalse(admin.featureDetail!!.hasAccess)
        assertEquals(SubscriptionPlan.Pro, admin.featureDetail!!.minimumProductPlan)
        assertFalse(graph.orgFeaturesCache.hasFeature(Feature.SCHEDULING_AND_TASKS))

        signIn("ida@gate.test")
        assertFalse(runBlocking { graph.featureAccessRepository.checkAccess(Feature.SCHEDULING_AND_TASKS) }.isAdminOrManager)
    }

    @Test
    fun aPlanGivenByTheTestGrantsTheFeatureAndRefreshesTheOrgFeatures() {
        val owner = state.createAccount("Jo", "Kim", "jo@gate.test", null, "secret12")
        val org = state.createOrganization("Kim Kitchens", owner)
        signIn("jo@gate.test")
        state.setPlan(org.id, "wfm-pro")

        assertTrue(runBlocking { graph.featureAccessRepository.checkAccess(Feature.WORK_FORMS) }.featureDetail!!.hasAccess)
        repeat(200) { if (!graph.orgFeaturesCache.hasFeature(Feature.WORK_FORMS)) Thread.sleep(20) }
        assertTrue(graph.orgFeaturesCache.hasFeature(Feature.WORK_FORMS))
        assertFalse(graph.orgFeaturesCache.hasFeature(Feature.PAYROLL_INTEGRATION))
    }
}
