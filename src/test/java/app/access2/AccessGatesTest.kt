package app.access2

import android.app.Application
import app.access.Feature
import app.access.SubscriptionPlan
import app.access.SubscriptionState
import app.access.SubscriptionState2
import app.auth.AuthTestGraph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import app.analytics.plan.PlanType
import com.airbnb.mvrx.withState
import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetState
import com.elvotec.crew.account.presentation.compose.ProductPlanViewModel
import org.junit.runner.RunWith
import host.AppRunner
import org.robolectric.annotation.Config
import server.ServerState

/** The gates' rules: who is offered a plan, what a granted feature unlocks, who may restart a trial. */
@RunWith(AppRunner::class)
@Config(application = Application::class)
class AccessGatesTest {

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
        repeat(1_500) { if (!graph.orgFeaturesCache.hasFeature(Feature.WORK_FORMS)) Thread.sleep(20) }
        assertTrue(graph.orgFeaturesCache.hasFeature(Feature.WORK_FORMS))
        assertFalse(graph.orgFeaturesCache.hasFeature(Feature.PAYROLL_INTEGRATION))
    }

    @Test
    fun anAdminRestartsAnEndedTrialAndTheCachedPlanBecomesATrial() {
        val owner = state.createAccount("Lu", "Mays", "lu@gate.test", null, "secret12")
        val org = state.createOrganization("Mays Movers", owner)
        state.addEmployee(org.id, state.createAccount("Mo", "Mays", "mo@gate.test", null, "secret12"), ServerState.WORKER)
        org.crewProductStatus = "inactive-trial-end"

        signIn("mo@gate.test")
        val status = graph.employeeCache.peekValue()!!.organization.planState.subscriptionStatus
        assertEquals(SubscriptionState.TrialEnd(true), status)
        assertTrue(runCatching { graph.subscriptionTrialUseCase.updateSubscription(org.id, status).blockingAwait() }.isFailure)

        signIn("lu@gate.test")
        graph.subscriptionTrialUseCase.updateSubscription(org.id, status).blockingAwait()
        val plan = graph.profileCache.peekValue()!!.findEmployeeByKey(org.id)!!.organization.planState
        assertTrue(plan.workForceManagement is SubscriptionState2.Trial)
        assertEquals(null, org.crewProductStatus)
    }

    @Test
    fun theUpgradeSheetNamesThePlanAFeatureNeedsUntilTheOrganizationHasIt() {
        val owner = state.createAccount("Nat", "Ortiz", "nat@gate.test", null, "secret12")
        val org = state.createOrganization("Ortiz Oil", owner)
        signIn("nat@gate.test")
        fun sheet() = (graph.viewModelFactories.getValue(ProductPlanViewModel::class.java)
            .create(ProductPlanBottomSheetState(Feature.SCHEDULING_AND_TASKS)) as ProductPlanViewModel)
            .let { vm -> AuthTestGraph.await { withState(vm) { it.details() } } }

        val locked = sheet()
        assertFalse(locked.hasAccess)
        assertEquals(PlanType.Pro, locked.productPlan.planType)
        assertTrue(locked.productPlan.canManagePlan)
        state.setPlan(org.id, "wfm-pro")
        assertTrue(sheet().hasAccess)
    }
}
