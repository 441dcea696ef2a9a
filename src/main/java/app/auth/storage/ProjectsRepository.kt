package app.auth.storage

import app.access.Feature
import app.access.PlanState
import app.access.OrgActiveProductPlan
import app.access.OrgFeatureDetail

/**
 * The organization's plan features: fetched from the features API, kept locally (FeatureRepository).
 */
interface ProjectsRepository {
    suspend fun fetchFeatures(orgId: Int): Set<Feature>
    fun getFeatures(planState: PlanState?): Set<Feature>
    fun clearFeatures()
    suspend fun fetchFeatureDetail(orgId: Int, feature: Feature): OrgFeatureDetail
    fun setFeatures(features: Set<Feature>)
    suspend fun fetchActivePlan(orgId: Int): OrgActiveProductPlan
}
