/*
 * Fetches organization features, feature details and product plans from FeaturesApi, converting
 * each response through FeatureMapper. The current feature set is kept in an OrgFeatureStore.
 * getFeatures prefers the stored set and builds one from the plan state only when the store
 * returns null. setFeatures writes that store, and clearFeatures nulls it out.
 */
package app.auth

import app.access.Feature
import app.access.PlanState
import app.access.OrgActiveProductPlan
import app.access.OrgFeatureDetail
import app.access.SubscriptionState2 as SubscriptionState
import app.api.FeaturesApi
import app.auth.storage.ProjectsRepository
import app.di.session.OrgFeatureStore
import timber.log.Timber as Logger
import app.mapper.FeatureMapper

class FeatureRepository(
    private val api: FeaturesApi,
    private val mapper: FeatureMapper,
    private val localOrgFeatures: OrgFeatureStore
) : ProjectsRepository {

    /**
     * Entries the mapper turns into null are dropped, and duplicate features collapse in the
     * resulting set.
     */
    override suspend fun fetchFeatures(orgId: Int): Set<Feature> =
        api.getFeatures(orgId).data.mapNotNull { mapper.toFeature(it) }.toSet()

    override fun getFeatures(planState: PlanState?): Set<Feature> {
        return localOrgFeatures.loadFeatures() ?: buildLocalFeatures(planState)
    }

    override fun clearFeatures() {
        localOrgFeatures.saveFeatures(null)
    }

    override suspend fun fetchFeatureDetail(orgId: Int, feature: Feature): OrgFeatureDetail {
        return api.getFeature(orgId, mapper.toFeatureName(feature)).data.let { mapper.toFeatureAccess(it, feature) }
    }

    override fun setFeatures(features: Set<Feature>) {
        localOrgFeatures.saveFeatures(features)
    }

    override suspend fun fetchActivePlan(orgId: Int): OrgActiveProductPlan {
        val plans = api.getProductPlans(orgId).data
        // Prefer the workforce management plan, otherwise fall back to the first one
        val plan = plans.find { it.product == "wfm" } ?: plans.firstOrNull()
            ?: throw IllegalArgumentException("Doesn't have active product plan")
        return mapper.toPlan(plan)
    }

    /**
     * A Trial or SubscriptionInactive time tracking state adds the core features. The same states
     * on workforce management add core plus management features. Because a set is used, a match on
     * both plans yields each feature once. A null planState or any other state adds nothing, so
     * the result is empty.
     */
    private fun buildLocalFeatures(planState: PlanState?): Set<Feature> {
        val features = mutableSetOf<Feature>()
        Logger.d("local feature set not found, building based on plan state $planState")
        when (planState?.timeTracking) {
            is SubscriptionState.SubscriptionInactive,
            is SubscriptionState.Trial -> features += Feature.getCoreFeatures()
            else -> {}
        }
        when (planState?.workForceManagement) {
            is SubscriptionState.SubscriptionInactive,
            is SubscriptionState.Trial -> features += Feature.getCoreFeatures() + Feature.getManagementFeatures()
            else -> {}
        }
        Logger.d("feature set ${features.toList()}")
        return features.toSet()
    }
}
