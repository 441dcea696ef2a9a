package app.api

import app.api.model.FeatureListResponse
import app.api.model.FeatureResponse
import app.api.model.ProductPlanResponse

interface FeaturesApi {

    @Xk.f_2("/orgs/{org_id}/features")
    suspend fun getFeatures(
        @Xk.s_2("org_id") orgId: Int
    ): FeatureListResponse

    /**
     * featureId is a String path segment while orgId is an Int.
     */
    @Xk.f_2("/orgs/{org_id}/features/{feature_id}")
    suspend fun getFeature(
        @Xk.s_2("org_id") orgId: Int,
        @Xk.s_2("feature_id") featureId: String
    ): FeatureResponse

    @Xk.f_2("/orgs/{org_id}/product_plans")
    suspend fun getProductPlans(
        @Xk.s_2("org_id") orgId: Int
    ): ProductPlanResponse
}
